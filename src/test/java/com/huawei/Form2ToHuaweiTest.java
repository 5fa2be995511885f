package com.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.wallet.HuaweiWalletStandIn;
import unnamed.SaveUrlSource;
import unnamed.WalletSettings;
import unnamed.WalletTestForms;

/**
 * Job D7: the pass's model and instance reach the Huawei stand-in; the link's signature then
 * stops where the hidden-string builder gives no algorithm name, and that error is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Form2ToHuaweiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String write(String name, byte[] key) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), Base64.getEncoder().encode(key));
        return file.getPath();
    }

    @Test
    public void flightPassReachesTheServerAndTheSigningErrorIsReported() throws Exception {
        HuaweiWalletStandIn standIn = HuaweiWalletStandIn.start(0, "108000001", "app-secret");
        try {
            KeyPair issuer = WalletTestForms.rsa();
            KeyPair huawei = WalletTestForms.rsa();
            System.setProperty(WalletSettings.HUAWEI_BASE_URL, standIn.getBaseUrl());
            System.setProperty(WalletSettings.HUAWEI_APP_ID, "108000001");
            System.setProperty(WalletSettings.HUAWEI_APP_SECRET, "app-secret");
            System.setProperty(WalletSettings.HUAWEI_PRIVATE_KEY, write("issuer.key", issuer.getPrivate().getEncoded()));
            System.setProperty(WalletSettings.HUAWEI_PUBLIC_KEY, write("huawei.pub", huawei.getPublic().getEncoded()));

            CountDownLatch done = new CountDownLatch(1);
            String[] result = new String[2];
            Form2ToHuawei.createPassAsync(RuntimeEnvironment.getApplication(), WalletTestForms.flight(), new Form2ToHuawei.OnFormResult() {
                @Override
                public void onSuccess(SaveUrlSource source) {
                    result[0] = source.getSaveUrl(null);
                    done.countDown();
                }

                @Override
                public void onError(String message) {
                    result[1] = message;
                    done.countDown();
                }
            });
            assertTrue(done.await(30, TimeUnit.SECONDS));

            assertEquals(1, standIn.getInstances().size());
            JsonObject instance = standIn.getInstances().values().iterator().next();
            assertEquals("hwpass.flight", instance.get("passTypeIdentifier").getAsString());
            assertTrue(instance.toString(), instance.toString().contains("\"value\":\"123\""));
            assertTrue(standIn.getModels().containsKey(instance.get("passStyleIdentifier").getAsString()));
            assertEquals("the save link could not be signed", result[1]);
        } finally {
            standIn.stop();
        }
    }
}
