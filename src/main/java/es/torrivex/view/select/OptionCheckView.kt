/*
 * Shows a selectable card with an icon, title, subtitle and a check mark, styled from XML
 * attributes and switched between an unchecked and a checked look. Each constructor inflates the
 * layout through the base class and then calls loadAttributes. That method reads colours, texts,
 * icon and the starting state, installs the click handler and applies the state through
 * setChecked. setChecked recolours the background, icon and texts at once, then hands the geometry
 * to animateSelection, which moves the inner card's margins, fades the check mark and adjusts the
 * outer padding over 200 ms. A single stored animator lets a new change cancel one still running.
 */
package es.torrivex.view.select

import color.dev.com.tangerine.R
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import es.torrivex.sdk.activity.ActivityUtils
import es.torrivex.view.base.ViewBase
import unnamed.DisplayUtils
class OptionCheckView : ViewBase {
    /**
     * Current state, read by isChecked and by animateSelection to pick the check mark's target
     * alpha, so setChecked must store it before starting the animation.
     */
    private var checked = false
    /**
     * The six colours are read in loadAttributes and chosen by setChecked according to the state;
     * when no attributes are given they keep 0.
     */
    var colorUnselectedBackground = 0
    var colorUnselectedIcon: Int = 0
    var colorUnselectedText: Int = 0
    var colorSelectedBackground: Int = 0
    var colorSelectedIcon: Int = 0
    var colorSelectedText: Int = 0
    private var animator: ValueAnimator? = null

    /**
     * Passing null skips the attribute read, so the colours stay 0, yet the click handler is still
     * installed and the unchecked state applied.
     */
    constructor(context: Context) : super(R.layout.compound_check_view, context) {
        loadAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) :
        super(R.layout.compound_check_view, context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(R.layout.compound_check_view, context, attrs, defStyleAttr) {
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        // Without attributes or context, only the click handler and setChecked run.
        if (attrs != null && context != null) {
            // Los errores al leer los atributos se ignoran
            try {
                // use closes the typed array when the block ends, also when a lookup throws before
                // the catch below takes the error.
                context.obtainStyledAttributes(attrs, R.styleable.OptionCheckView).use { values ->
                    colorUnselectedBackground = values.getColor(R.styleable.OptionCheckView_colorUnselectedContentBackground,-1)
                    colorUnselectedIcon = values.getColor(R.styleable.OptionCheckView_colorUnselectedContentIcon,-16777216)
                    colorUnselectedText = values.getColor(R.styleable.OptionCheckView_colorUnselectedContentText,-16777216)
                    colorSelectedBackground = values.getColor(R.styleable.OptionCheckView_colorSelectedContentBackground,-1)
                    colorSelectedIcon = values.getColor(R.styleable.OptionCheckView_colorSelectedContentIcon,-16777216)
                    colorSelectedText = values.getColor(R.styleable.OptionCheckView_colorSelectedContentText,-16777216)
                    // These two colours are applied once here and not stored; setChecked touches
                    // neither the external card's background nor the check mark's colour filter.
                    this.findViewById<RelativeLayout>(R.id.compound_check_view_externalcard)!!.setBackgroundColor(
                        values.getColor(
                            R.styleable.OptionCheckView_colorSelectBackground,-16777216))
                    this.findViewById<ImageView>(R.id.compound_check_view_check)!!.setColorFilter(
                        values.getColor(R.styleable.OptionCheckView_colorOnSelectBackground,
                        -0x1))
                    this.findViewById<ImageView>(R.id.compound_check_view_imageview)!!.setImageDrawable(
                        values.getDrawable(R.styleable.OptionCheckView_icono))
                    this.findViewById<TextView>(R.id.compound_check_view_title)!!.text = values.getString(R.styleable.OptionCheckView_titulo)
                    this.findViewById<TextView>(R.id.compound_check_view_subtitle)!!.text = values.getString(R.styleable.OptionCheckView_subtitulo)
                    // The state read here is applied by setChecked at the end of this method,
                    // after the click handler exists.
                    checked = values.getBoolean(R.styleable.OptionCheckView_checked,false)
                }
            } catch (e: Throwable) {
            }
        }

        // A click gives haptic feedback every time but only checks an unchecked view; it never
        // unchecks, so unchecking has to go through setChecked(false).
        this.findViewById<View>(R.id.compound_check_view_tarjeta)!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    ActivityUtils.performHapticFeedback(activity)
                    if(!this@OptionCheckView.checked){
                        setChecked(!this@OptionCheckView.checked)
                    }
                }
        })
        setChecked(checked)
    }

    // El listener no se conserva
    fun setListener(listener: OptionCheckListener?) {
    }

    val isChecked: Boolean
        get() = checked

    /**
     * Colours switch instantly; only margins, padding and check mark alpha are animated. Calling
     * this with the current state still starts a new animation from wherever the margins are.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked

        val externalCard = findViewById<RelativeLayout>(R.id.compound_check_view_tarjeta)!!
        // Usar los colores predefinidos según el estado
        val bgColor = if (checked) colorSelectedBackground else colorUnselectedBackground
        externalCard.setBackgroundColor(bgColor)

        val imageView = findViewById<ImageView>(R.id.compound_check_view_imageview)!!
        imageView.setColorFilter(if (checked) colorSelectedIcon else colorUnselectedIcon)

        val title = findViewById<TextView>(R.id.compound_check_view_title)!!
        title.setTextColor(if (checked) colorSelectedText else colorUnselectedText)

        val subtitle = findViewById<TextView>(R.id.compound_check_view_subtitle)!!
        subtitle.setTextColor(if (checked) colorSelectedText else colorUnselectedText)



        // Both values are pixels. Example: if dpToPx gives 68 and 10, the checked margins are 68,
        // 10, 10, 10, and the sums passed as anchoTarget and altoTarget are 78 and 20.
        val iconFinalSize = DisplayUtils.dpToPx(68f, context)
        val paddingFinal = DisplayUtils.dpToPx(10f, context)


        val targetLeft = iconFinalSize
        val targetTop = paddingFinal
        val targetRight = paddingFinal
        val targetBottom = paddingFinal

        // Obtener referencia al MaterialCardView
        val materialCard = findViewById<MaterialCardView>(R.id.compound_check_view_materialcard)!!

        if (checked) {
            // Animar hacia los márgenes finales
            animateSelection(materialCard, externalCard, iconFinalSize + paddingFinal, paddingFinal + paddingFinal,
                targetLeft, targetTop, targetRight, targetBottom, 200)
        } else {
            // Animar hacia los márgenes iniciales (no establecer directamente)
            animateSelection(materialCard, externalCard, iconFinalSize + paddingFinal, paddingFinal + paddingFinal,
            0, 0, 0, 0, 200)
        }
    }

    fun animateSelection(
        view: View,
        paddingView: View,
        anchoTarget: Int,
        altoTarget: Int,
        targetLeftMargin: Int,
        targetTopMargin: Int,
        targetRightMargin: Int,
        targetBottomMargin: Int,
        duracionMarginBottom: Long
    ) {
        // Cancelling leaves the margins and alpha where they stopped, and the reads below start
        // the new animation from there, so a quick reversal continues from the current position
        // instead of jumping.
        if (this.animator != null) {
            if (this.animator!!.isRunning) {
                this.animator!!.cancel()
            }
        }

        val initialMargins: IntArray = readMargins(view)
        val initialLeft = initialMargins[0]
        val initialTop = initialMargins[1]
        val initialRight = initialMargins[2]
        val initialBottom = initialMargins[3]
        val imageView = findViewById<ImageView>(R.id.compound_check_view_check)!!
        val initialImageAlpha = imageView.alpha
        val targetImageAlpha = if (checked) 1.0f else 0.0f

        // The same params object is changed on every frame; setLayoutParams is called again each
        // time so the new margins are laid out.
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams

        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("left", initialLeft, targetLeftMargin),
            PropertyValuesHolder.ofInt("top", initialTop, targetTopMargin),
            PropertyValuesHolder.ofInt("right", initialRight, targetRightMargin),
            PropertyValuesHolder.ofInt("bottom", initialBottom, targetBottomMargin),
            PropertyValuesHolder.ofFloat("alpha", initialImageAlpha, targetImageAlpha)
        )

        this.animator = animator
        animator.setDuration(duracionMarginBottom)
        animator.setInterpolator(DecelerateInterpolator())

        animator.addUpdateListener { animation: ValueAnimator ->
            val left: Int = animation.getAnimatedValue("left") as Int
            val top = animation.getAnimatedValue("top") as Int
            val right = animation.getAnimatedValue("right") as Int
            val bottom = animation.getAnimatedValue("bottom") as Int
            val alpha = animation.getAnimatedValue("alpha") as Float

            layoutParams.setMargins(left, top, right, bottom)
            view.setLayoutParams(layoutParams)

            imageView.alpha = alpha;

            // Whatever part of the target width and height the margins do not take is split evenly
            // as padding on the outer view, never negative. With 78 and 20: at margins 0, 0, 0, 0
            // padding is 39 left and right and 10 top and bottom; at 68, 10, 10, 10 both sums are
            // 0 and the padding is 0.
            val leftPlusRight: Int = anchoTarget - left - right
            val topPlusBottom: Int = altoTarget - top - bottom
            paddingView.setPadding(
                if (leftPlusRight > 0) leftPlusRight / 2 else 0,
                if (topPlusBottom > 0) topPlusBottom / 2 else 0,
                if (leftPlusRight > 0) leftPlusRight / 2 else 0,
                if (topPlusBottom > 0) topPlusBottom / 2 else 0
            )
        }

        animator.start()
    }

    /**
     * Lee los valores de margen actuales de un View.
     *
     * @param view La vista de la que se obtendrán los valores.
     * @return int[4] con los valores en el orden: [leftMargin, topMargin, rightMargin, bottomMargin]
     * @throws ClassCastException si los parámetros de layout no son MarginLayoutParams
     */
    fun readMargins(view: View): IntArray {
        // Index order matches how animateSelection unpacks the result.
        val marginValues = IntArray(4)
        val margins = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        marginValues[0] = margins.leftMargin // Izquierda
        marginValues[1] = margins.topMargin // Arriba
        marginValues[2] = margins.rightMargin // Derecha
        marginValues[3] = margins.bottomMargin // Abajo
        return marginValues
    }

    /**
     * Has no members; its only use is as the type of setListener's argument.
     */
    interface OptionCheckListener
}
