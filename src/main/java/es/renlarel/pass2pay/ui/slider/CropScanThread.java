/*
 * Cuts the crop window out of the current page and runs pass detection on it off the UI thread.
 * For a PDF the page is rendered again and the window is mapped onto that bitmap; for an image the
 * displayed bitmap is used directly. The result goes to CropResultCallback together with the cut
 * bitmap.
 */
package es.renlarel.pass2pay.ui.slider;

import android.graphics.Bitmap;
import android.graphics.RectF;

import unnamed.CropArea;
import unnamed.PassDetector;
import unnamed.PdfHelper;

class CropScanThread extends Thread {
    final ScanClickListener listener;
    CropScanThread(final ScanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(){

        Bitmap displayBitmap = listener.slider.currentBitmap;
        Bitmap zoomBitmap = listener.slider.currentBitmap;

        if(listener.slider.pdfRenderer != null){
            zoomBitmap = PdfHelper.renderPage(listener.slider.pdfRenderer, listener.slider.currentPage,true, listener.slider);
        }

        CropArea rc = listener.slider.cropView.getCropWindow();
        float cropScale = listener.slider.cropView.getScaleRate();
        RectF bounds = rc.getBounds();

        float width = (rc.getWidth()/cropScale);
        float height = (rc.getHeight()/cropScale);
        // Subtracting the bounds' origin makes the window relative to the image's drawn area
        // before dividing by the scale rate.
        float x = ((rc.getLeft()-bounds.left)/cropScale);
        float y = ((rc.getTop()-bounds.top)/cropScale);

        float scaleWidth = ((float)zoomBitmap.getWidth()/(displayBitmap.getWidth()-(2*bounds.left)));
        float scaleHeight = ((float)zoomBitmap.getHeight()/(float)displayBitmap.getHeight());

        // A negative ratio falls back to the ratio of the two bitmaps' sizes, computed in integer
        // arithmetic.
        if(scaleWidth<0){
            scaleWidth = zoomBitmap.getWidth()/displayBitmap.getWidth();
        }
        if(scaleHeight<0){
            scaleHeight = zoomBitmap.getHeight()/displayBitmap.getHeight();
        }

        x = scaleWidth * x;
        y = scaleHeight * y;

        width = scaleWidth * width;
        height = scaleHeight * height;

        // Clamping keeps the rectangle inside the bitmap so createBitmap gets valid arguments.
        // With a bitmap 1000 pixels wide, x = 900 and width 200 becomes width 99, one pixel short
        // of the edge.
        if(x<0){
            x=0;
        }
        if(y<0){
            y=0;
        }

        if(x+width>zoomBitmap.getWidth()){
            width = zoomBitmap.getWidth()-x-1;
        }
        if(y+height>zoomBitmap.getHeight()){
            height = zoomBitmap.getHeight()-y-1;
        }


        Bitmap crop = Bitmap.createBitmap(zoomBitmap,(int)x,(int)y,(int)width,(int)height);

        PassDetector.Callback callback = new CropResultCallback(this,crop);

        // Detection uses the vision setting from the dialog; no renderer or page index is passed
        // for a crop.
        PassDetector.detect(
                crop,
                false,
                listener.slider.useVisionApi,
                true,
                null,
                0,
                callback,
                listener.slider);
    }
}
