/*
 * Asks the user to open an OEM power-manager setting, using the ROM's fallback intent. onCreate
 * detects the ROM and ends the flow at once if none is found; otherwise it shows the OEM name and
 * wires accept and refuse. Accept starts the intent a single time and sets requested, so the next
 * onResume ends the flow. finishPermissionFlow is empty and open, so subclasses decide what ending
 * means.
 */
package es.torrivex.utils.batterysaver

import color.dev.com.tangerine.R
import android.os.Bundle
import android.view.View

import es.torrivex.api.activity.ActivityBaseNormal

import unnamed.ClickListener
import unnamed.RomDetector
open class ActivityPowerManagerPermission : ActivityBaseNormal() {

    /**
     * Set only on the first accept tap and read by both onClick and onResume.
     */
    @Volatile
    private var requested = false

    open fun finishPermissionFlow() {

    }

    override fun getScreenName(): String {
        return "ActivityPowerManagerPermission"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.app_basic_activity_powermanager_permi)

        val rom = RomDetector.detect(getConfig().isServerReady())

        // Returning here leaves both buttons unwired when detection yields no ROM.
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
                // Later taps after a request just end the flow.
                if (!requested) {
                    requested = true
                    val componentInfo = rom.resolveFallbackIntent(
                        getConfig().isServerReady(),
                        getActivity()
                    )

                    if (componentInfo != null) {

                        // A false result from start means nothing opened, so the flow ends now
                        // rather than on resume.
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
     * Runs after the user returns from the settings screen; any completed request ends the flow.
     */
    override fun onResume() {
        super.onResume()

        if (requested) {
            finishPermissionFlow()
        }
    }

    companion object
}
