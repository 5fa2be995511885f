/*
 * Wraps the JSON news array and filters it, so lookups only see entries that pass Noticia.isOK.
 */
package es.renlarel.json.news;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Noticias {

    @SerializedName("news")
    @Expose
    private List<Noticia> keys;

    /**
     * Matches appId case-insensitively and returns the first valid match, or null when no entry is
     * valid or none matches.
     */
    public Noticia getNoticia(String appId){

        if(!isOK())
            return null;

        List<Noticia> noticias = getNoticias();

        for ( Noticia noticia : noticias )
            if ( noticia.getAppID().equalsIgnoreCase(appId) )
                return noticia;

        return null;
    }

    /**
     * Returns null, not an empty list, when the news key was absent. Null elements and invalid
     * entries are dropped, so a list holding one entry with an empty url yields size 0.
     */
    public List<Noticia> getNoticias(){
        List<Noticia> resultado = new ArrayList<Noticia>();

        if ( keys == null )
            return null;

        for ( Noticia noticia : keys )
            if ( noticia != null && noticia.isOK() )
                resultado.add(noticia);

        return resultado;
    }

    public boolean isOK(){

        if(keys == null)
            return false;

        if(getNoticias().size() == 0)
            return false;

        return true;
    }
}
