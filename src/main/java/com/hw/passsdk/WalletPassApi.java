/*
 * Client-side wrapper that binds to the wallet app's pass service and forwards each public request
 * to the matching PassServiceStub method over Binder. Every request first runs
 * PassApiResponses.checkEnvironment and stops there unless its return code is "0"; otherwise it
 * calls ensureServiceBound and then the remote method. Any exception from the remote call becomes
 * a response from buildErrorResponse and clears passService, so the next request rebinds. The
 * passService and bound fields are shared with the ServiceConnection and DeathRecipient callbacks
 * under the static LOCK, whose notifyAll wakes threads blocked in ensureServiceBound.
 */
package com.hw.passsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Base64;

import androidx.annotation.Keep;

import com.huawei.wallet.hmspass.util.PassApiResponses;
import com.huawei.wallet.hmspass.service.IpassModifyNFCCardImpl;
import com.huawei.wallet.hmspass.service.PassServiceStub;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;

public class WalletPassApi {
    /**
     * Static monitor that guards passService and bound across the binder callbacks and
     * ensureServiceBound, and is the object waiting threads block on; being static, it is shared
     * by every WalletPassApi instance.
     */
    private static Object LOCK = new Object();
    private static final String TAG = "com.hw.passsdk.WalletPassApi";
    /**
     * Application context, so the binding is not tied to the lifetime of the Activity or other
     * context passed to the constructor.
     */
    private Context appContext;
    /**
     * The same connection object is passed to both bindService and unbindService, which is how
     * Android matches an unbind to its bind.
     */
    @Keep
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Runs on the main thread after bindService succeeds; it publishes the proxy, marks the
        // connection bound and wakes waiters. It then links to death so binderDied clears the
        // proxy if the wallet process dies; linkToDeath throws RemoteException when the binder is
        // already dead, and that is ignored here.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            String tag = WalletPassApi.TAG;
            synchronized (WalletPassApi.LOCK) {
                WalletPassApi.this.passService = PassServiceStub.factory.asService(iBinder);
                WalletPassApi.this.bound = true;
                WalletPassApi.LOCK.notifyAll();
                try {
                    iBinder.linkToDeath(WalletPassApi.this.deathRecipient, 0);
                } catch (RemoteException e) {
                    String errorTag = WalletPassApi.TAG;
                }
            }
        }

        // Unlinks the death recipient before dropping the proxy and resets bound, so the next
        // ensureServiceBound binds without unbinding first. notifyAll runs even when passService
        // was already null; woken waiters find passService still null and wait again.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String tag = WalletPassApi.TAG;
            synchronized (WalletPassApi.LOCK) {
                if (WalletPassApi.this.passService != null) {
                    WalletPassApi.this.passService.asBinder().unlinkToDeath(WalletPassApi.this.deathRecipient, 0);
                    WalletPassApi.this.passService = null;
                    WalletPassApi.this.bound = false;
                }
                WalletPassApi.LOCK.notifyAll();
            }
        }
    };
    /**
     * Proxy to the remote service; null means not connected, and every request path sets it back
     * to null after a failure.
     */
    private PassServiceStub passService;

    /**
     * True from onServiceConnected until a disconnect or an unbind in ensureServiceBound; it tells
     * ensureServiceBound whether an old binding must be released.
     */
    private boolean bound = false;
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        // Clears the proxy but leaves bound true, so the next ensureServiceBound call unbinds the
        // old connection before binding again.
        @Override // android.os.IBinder.DeathRecipient
        public void binderDied() {
            String tag = WalletPassApi.TAG;
            synchronized (WalletPassApi.LOCK) {
                if (WalletPassApi.this.passService != null) {
                    WalletPassApi.this.passService.asBinder().unlinkToDeath(this, 0);
                    WalletPassApi.this.passService = null;
                }
                WalletPassApi.LOCK.notifyAll();
            }
        }
    };

    @Keep
    public WalletPassApi(Context context) {
        this.appContext = context.getApplicationContext();
    }

    // Binds to the wallet service if needed and blocks until it is connected, unless binding
    // fails, the thread is interrupted or it is the main thread
    private void ensureServiceBound() {
        synchronized (LOCK) {
            if (this.passService == null) {
                // A proxy cleared by a failure or by binderDied can leave bound true; the old
                // binding is released before a new bindService call.
                if (this.bound) {
                    this.appContext.unbindService(this.serviceConnection);
                    this.bound = false;
                }
                Intent intent = new Intent();
                intent.setAction("com.huawei.wallet.hmspass.action.CALL_AIDL_SERVICE");
                intent.setPackage("com.huawei.wallet");
                // Flag 1 is Context.BIND_AUTO_CREATE. A false result means no service matched the
                // intent, and the method returns with passService null.
                if (!this.appContext.bindService(intent, this.serviceConnection, 1)) {
                    return;
                }
            }
            // The loop re-checks after every wake because notifyAll also fires on disconnect and
            // binder death, not only on connect.
            while (this.passService == null) {
                // Service connection callbacks are delivered on the main thread, so waiting there
                // would block the very callback that ends the wait; the method returns with
                // passService still null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return;
                }
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that wait cleared, so the caller can still see
                    // the interruption.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Forwards passTypeId to the service's requirePassDeviceId and returns its response. A
     * RemoteException or any other exception is replaced by an error response, and passService is
     * cleared.
     */
    @Keep
    public WalletPassApiResponse requirePassDeviceId(String passTypeId) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            return checkEnvironment;
        }
        // If binding failed or this runs on the main thread, passService is still null here; the
        // call below then throws NullPointerException, which the generic catch turns into an error
        // response.
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.requirePassDeviceId(passTypeId);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        // The remote call may yield null, which is returned to the caller as is.
        if (checkEnvironment != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("requirePassDeviceId code=");
            sb.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Forwards passTypeId and passId to queryPassStatus. TransactionTooLargeException is caught
     * before RemoteException because it is a subclass, and the broader clause listed first would
     * make this one unreachable.
     */
    @Keep
    public WalletPassApiResponse queryPassStatus(String passTypeId, String passId) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            StringBuilder sb = new StringBuilder();
            sb.append("queryPassIsExist checkResponse.getReturnCode : ");
            sb.append(checkEnvironment.getReturnCode());
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.queryPassStatus(passTypeId, passId);
        } catch (TransactionTooLargeException e) {
            this.passService = null;
            errorMessage = "unknow error to transaction tooLarge exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("queryPassIsExist code=");
            sb2.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Forwards passTypeId and passId to the service's canAddPass, with the same environment check,
     * bind and error mapping as requirePassDeviceId.
     */
    @Keep
    public WalletPassApiResponse canAddPass(String passTypeId, String passId) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            StringBuilder sb = new StringBuilder();
            sb.append("canAddPass checkResponse.getReturnCode : ");
            sb.append(checkEnvironment.getReturnCode());
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.canAddPass(passTypeId, passId);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("canAddPass code=");
            sb2.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Forwards passTypeId to the service's requireAccessToken; only RemoteException and the
     * generic Exception are distinguished.
     */
    @Keep
    public WalletPassApiResponse requireAccessToken(String passTypeId) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.requireAccessToken(passTypeId);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("addPass code=");
            sb.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Passes all five strings to the service's readNFCCard unchanged; this class does no
     * validation of deviceId, token or data.
     */
    @Keep
    public WalletPassApiResponse readNFCCard(String passTypeId, String passId, String deviceId, String token, String data) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.readNFCCard(passTypeId, passId, deviceId, token, data);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("readNFCCard code=");
            sb.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * passData is expected to be Base64 text; it is size-checked locally before it is sent. Its
     * TransactionTooLargeException clause comes before RemoteException for the same subclass
     * reason as in queryPassStatus.
     */
    @Keep
    public WalletPassApiResponse addPass(String passData) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            StringBuilder sb = new StringBuilder();
            sb.append("addPass checkResponse.getReturnCode : ");
            sb.append(checkEnvironment.getReturnCode());
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            // Passes larger than 200 KB once decoded are rejected
            if (Base64.decode(passData, 0).length > 204800) {
                checkEnvironment = PassApiResponses.buildErrorResponse("beyond the scope of pass");
                // Clearing passService here means the next request unbinds and binds again, just
                // as after a remote failure.
                this.passService = null;
                return checkEnvironment;
            }
            checkEnvironment = this.passService.addPass(passData);
        } catch (TransactionTooLargeException e) {
            this.passService = null;
            errorMessage = "unknow error to transaction tooLarge exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("addPass code=");
            sb2.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Forwards passTypeId, passId and data to the service's requireAccessCardSec, with the same
     * error mapping as requirePassDeviceId.
     */
    @Keep
    public WalletPassApiResponse requireAccessCardSec(String passTypeId, String passId, String data) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.requireAccessCardSec(passTypeId, passId, data);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("requireAccessCardSec code=");
            sb.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * Forwards passTypeId, passId and token to the service's deletePass, catching
     * TransactionTooLargeException separately as in queryPassStatus.
     */
    @Keep
    public WalletPassApiResponse deletePass(String passTypeId, String passId, String token) {
        String errorMessage;
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        if (!"0".equals(checkEnvironment.getReturnCode())) {
            StringBuilder sb = new StringBuilder();
            sb.append("deletePass checkResponse.getReturnCode : ");
            sb.append(checkEnvironment.getReturnCode());
            return checkEnvironment;
        }
        ensureServiceBound();
        try {
            checkEnvironment = this.passService.deletePass(passTypeId, passId, token);
        } catch (TransactionTooLargeException e) {
            this.passService = null;
            errorMessage = "unknow error to transaction tooLarge exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (RemoteException e) {
            this.passService = null;
            errorMessage = "unknow error to remote exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        } catch (Exception e) {
            this.passService = null;
            errorMessage = "unknow error to exception";
            checkEnvironment = PassApiResponses.buildErrorResponse(errorMessage);
        }
        if (checkEnvironment != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("deletePass code=");
            sb2.append(checkEnvironment.getReturnCode());
        }
        return checkEnvironment;
    }

    /**
     * checkEnvironment runs before the try block, so an exception from it reaches the caller
     * rather than the callback.
     */
    @Keep
    public void modifyNFCCard(String passTypeId, String passId, String deviceId, String token, String data, IpassModifyNFCCardImpl ipassModifyNFCCardImpl) {
        // The result arrives only through ipassModifyNFCCardImpl. If any exception is thrown,
        // including one from the callback itself, the callback is called with an error response.
        WalletPassApiResponse checkEnvironment = PassApiResponses.checkEnvironment(this.appContext);
        try {
            if (!"0".equals(checkEnvironment.getReturnCode())) {
                ipassModifyNFCCardImpl.modifyCallBack(checkEnvironment);
                return;
            }
            ensureServiceBound();
            // The callback object itself is handed to the service. If ensureServiceBound left
            // passService null, this line throws, and the catch below reports the error through
            // the callback.
            this.passService.modifyNFCCard(passTypeId, passId, deviceId, token, data, ipassModifyNFCCardImpl);
        } catch (Exception e) {
            this.passService = null;
            // An exception thrown by the error callback is swallowed, so a failing callback does
            // not propagate out of modifyNFCCard.
            try {
                ipassModifyNFCCardImpl.modifyCallBack(PassApiResponses.buildErrorResponse("unknow error to exception"));
            } catch (Exception callbackError) {
            }
        }
    }
}
