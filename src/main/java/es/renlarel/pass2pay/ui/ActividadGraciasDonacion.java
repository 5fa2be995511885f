/*
 * Shows a thank-you screen whose logo plays a frame animation, started as soon as the screen is
 * created.
 */
package es.renlarel.pass2pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import color.dev.com.tangerine.R;

public class ActividadGraciasDonacion extends Activity {
	public static void start(Context context) {
		Intent intent = new Intent(context, ActividadGraciasDonacion.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_gracias_donacion);
		ImageView cafe = (ImageView) findViewById(R.id.logo_app2);
		// The background is set to the animation resource before getBackground is read. The cast
		// to AnimationDrawable only holds if that resource is a frame animation.
		cafe.setBackgroundResource(R.drawable.animacion_cafe);
		AnimationDrawable frameAnimation = (AnimationDrawable) cafe.getBackground();
		frameAnimation.start();
	}
}
