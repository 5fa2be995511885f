/*
 * Fills the two Wallet resources that the base builder's fields hold. The class carries only the
 * shared class id. The object points at that class, starts ACTIVE and takes its texts, logo and
 * colour from the form. Both resources are built once in the constructor, and the insert methods
 * only send what is already there, each through insertIfMissing with a lookup by id and an insert
 * call.
 */
package unnamed;

import android.content.Context;

import com.google.api.services.walletobjects.model.GenericClass;
import com.google.api.services.walletobjects.model.GenericObject;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a Wallet generic class (an id only) and its object (title, header, subheader, logo,
 * colour) from the form.
 */
public class GenericPassBuilder extends ModelPassBuilder<GenericClass, GenericObject> {

    /**
     * The first argument is not passed on; the ids used below come from the base class after super
     * has run.
     */
    public GenericPassBuilder(String unused, String issuerId, InputStream keyStream, Form2 form, Context context) throws IOException {
        super(issuerId, keyStream, form, context);
        classResource = new GenericClass().setId(getClassId());
        objectResource = new GenericObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setCardTitle(localized(form.getTitle()))
                .setHeader(localized(form.getHeader()))
                .setSubheader(localized(form.getSubheader()))
                .setLogo(image(form.getLogo()))
                .setHexBackgroundColor(form.getHexBackgroundColor());
        addCommonFields(form);
    }

    @Override
    public ResultCode insertClass() throws IOException {
        return insertIfMissing(getClassId(), id -> walletObjects.genericclass().get(id).execute(),
                () -> walletObjects.genericclass().insert(classResource).execute());
    }

    @Override
    public ResultCode insertObject() throws IOException {
        return insertIfMissing(getObjectId(), id -> walletObjects.genericobject().get(id).execute(),
                () -> walletObjects.genericobject().insert(objectResource).execute());
    }

    @Override
    public String getPayloadKey() {
        return "genericObjects";
    }
}
