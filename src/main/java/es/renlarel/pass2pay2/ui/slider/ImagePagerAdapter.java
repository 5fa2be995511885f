package es.renlarel.pass2pay2.ui.slider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import color.dev.com.tangerine.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * One page per file. files must not be null, since getCount reads its length.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final File[] files;
    private final ImageSelectionListener listener;
    private final Activity activity;

    public interface ImageSelectionListener {
        void onImageSelected(File file);
    }

    // Constructor
    public ImagePagerAdapter(File[] files, ImageSelectionListener listener, Activity activity) {
        this.files = files;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Elimina el contenido al dejar de verse
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Número de imágenes
        return files.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE hace que las vistas se vuelvan a crear
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Obtiene el layout de vista de las Imágenes
        View itemView = LayoutInflater.from(activity).inflate(R.layout.content_adapter_item, container, false);

        // A failed image load is ignored, and the page still shows its counter and button.
        try {
            // Obtiene la imagen y la muestra
            ImageView imageView = itemView.findViewById(R.id.imagen);
            RequestBuilder requestBuilder = Glide.with(activity).load(files[position]);
            // Disk caching is off, so Glide stores no extra copy of these temporary files.
            requestBuilder = (RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(imageView);
        } catch (Throwable t) {
        }
        TextView textView = itemView.findViewById(R.id.title);
        // position is 0-based, so the first of three pages reads "1 / 3".
        textView.setText((position + 1) + " / " + files.length);

        // Set onClick para el botón de usar esta imáge
        itemView.findViewById(R.id.button_usar_imagen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per page, so each button selects its own file.
                listener.onImageSelected(files[position]);
            }
        });

        // The adapter must add the view itself, because the pager does not.
        container.addView(itemView, 0);
        // The view doubles as the page key that isViewFromObject compares.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comprueba si el layout a mostrar es el que se encuentra en la variable objecy
        return view.equals(object);
    }
}
