package es.renlarel.pass2pay2.gpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode;

import org.junit.Test;

/** The AI reply is read leniently: a field of the wrong shape is dropped, the rest is kept. */
public class IgnoreFailureTypeAdapterFactoryTest {

    @Test
    public void aMisshapedFieldIsSkippedAndTheOthersAreRead() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new IgnoreFailureTypeAdapterFactory()).create();

        Barcode barcode = gson.fromJson("{\"type\":{\"bad\":[1,2]},\"value\":\"M1DOE/JOHN\",\"alternateText\":\"1234\"}", Barcode.class);

        assertNull(barcode.getType());
        assertEquals("M1DOE/JOHN", barcode.getValue());
        assertEquals("1234", barcode.getAlternateText());
    }
}
