/*
 * Asks the user to open an OEM-specific autostart setting. onCreate detects the ROM and ends the
 * flow at once if none is found; otherwise it shows the OEM name and wires the accept and refuse
 * buttons. Accept resolves and starts the ROM's intent and sets requested, so returning to this
 * activity ends the flow. finishPermissionFlow is empty here and open, leaving subclasses to
 * define what ending the flow does.
 */
package es.torrivex.utils.batterysaver

import color.dev.com.tangerine.R
import android.os.Bundle
import android.view.View

import es.torrivex.api.activity.ActivityBaseNormal

import unnamed.ClickListener
import unnamed.RomDetector
open class ActivityAutostartPermission : ActivityBaseNormal() {

    /**
     * Set only on the first accept tap. Both onClick and onResume read it to decide whether the
     * flow should end.
     */
    @Volatile
    private var requested = false

    open fun finishPermissionFlow() {

    }

    override fun getScreenName(): String {
        return "ActivityAutostartPermission"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.app_basic_activity_autostart_permi)

        val rom = RomDetector.detect(getConfig().isServerReady())

        // The return skips the click wiring, so no button works when no ROM is detected.
        if (rom == null) {
            finishPermissionFlow()
            return
        } else {
            getActivityController().setText(R.id.rom, rom.getOemName() ?: "Android")
        }

        getActivityController().setClick(R.id.button_refuse, object : ClickListener {
            override fun onClick(view: View?) {
                finishPermissionFlow()
            }
        })

        getActivityController().setClick(R.id.button_accept, object : ClickListener {
            override fun onClick(view: View?) {
                // A second accept tap, after the settings screen was already requested, just ends
                // the flow.
                if (!requested) {
                    requested = true
                    val componentInfo = rom.resolveIntent(
                        getConfig().isServerReady(),
                        getActivity()
                    )

                    if (componentInfo != null) {

                        // start returning false means the settings screen did not open, so the
                        // flow ends immediately instead of waiting for onResume.
                        if (!componentInfo.start(
                                getActivity()
                            )
                        ) {
                            finishPermissionFlow()
                        }
                    } else {
                        finishPermissionFlow()
                    }
                } else {
                    finishPermissionFlow()
                }
            }
        })
    }

    /**
     * Runs when the user comes back from the OEM settings screen. Once requested is set, the flow
     * ends whether or not the user changed anything.
     */
    override fun onResume() {
        super.onResume()

        if (requested) {
            finishPermissionFlow()
        }
    }

    companion object
}
