/*
 * Handles the crop frame's scan button: gives click feedback, then starts a CropScanThread so
 * cropping and detection stay off the UI thread.
 */
package es.renlarel.pass2pay.ui.slider;

import android.view.View;

import unnamed.MessageHelper;

class ScanClickListener implements View.OnClickListener {
    final ActividadSlider slider;

    ScanClickListener(final ActividadSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onClick(View v){
        MessageHelper.clickFeedback(slider);
        Thread thread = new CropScanThread(this);
        thread.start();
    }

}
