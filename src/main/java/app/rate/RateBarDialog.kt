/*
 * Shows a five-reaction rating dialog and reflects the view model's state in it. onCreateDialog
 * inflates the layout, wires click listeners, colours the views from the configured rate-bar
 * style, then starts two collectors. One renders the view model's star state while the fragment is
 * at least STARTED. The other passes one-off events to UiEventsCollector. onDismiss logs the
 * cancel and emits FlowCompleted through that same event flow, so the result listener is reached
 * through the collector.
 */
package app.rate

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cardpicture.ButtonClickListener
import app.ui.RateDrawableHelper
import com.melnenix.android.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Dialog, RateUs stars.
 */
class RateBarDialog : AppCompatDialogFragment() {

    /**
     * Receives the final RateHelper.RateUi when UiEventsCollector handles FlowCompleted; if null
     * the result is dropped.
     */
    var listener: RateHelper.RateResultListener? = null

    private var positiveButton: TextView? = null
    private var mainContainer: View? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var hintView: TextView? = null
    private var dismissButton: ImageView? = null
    private var arrowHint: ImageView? = null
    private var feedbackButton: TextView? = null

    /**
     * Scoped to this fragment, so the state survives configuration changes and is created on first
     * access.
     */
    private val viewModel by lazy { ViewModelProvider(this)[RateViewModel::class.java] }
    private val drawableHelper = RateDrawableHelper()

    /**
     * Read when the fragment is constructed, so PremiumHelper.instance must already be initialized
     * by then.
     */
    private val defaultStyle =
        PremiumHelper.instance.configuration.activityResultHandler.rateBarDialogStyle
    private val style = RateStyle(
        backgroundPositiveButton = R.color.ph_cta_color,
        backgroundDisabledButton = R.color.rate_us_cta_btn_disabled,
        rippleColor = R.color.ph_ripple_effect_color,
        dialogBackground = null,
        textColor = null,
        textFeedback = R.color.rate_button_text_color
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing or unset "theme" argument; only a real style resource replaces the
        // default dialog style.
        val theme = arguments?.getInt("theme", -1) ?: -1
        if (theme != -1) {
            setStyle(STYLE_NO_TITLE, theme)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        @SuppressLint("InflateParams")
        val root = LayoutInflater.from(activity).inflate(R.layout.ph_rate_us_stars, null)

        // Nullable lookups let every later access use ?. so a layout without a given view is
        // skipped instead of crashing.
        val reactionOneView = root.findViewById<ImageView?>(R.id.ivReaction1)
        val reactionTwoView = root.findViewById<ImageView?>(R.id.ivReaction2)
        val reactionThreeView = root.findViewById<ImageView?>(R.id.ivReaction3)
        val reactionFourView = root.findViewById<ImageView?>(R.id.ivReaction4)
        val reactionFiveView = root.findViewById<ImageView?>(R.id.ivReaction5)

        titleView = root.findViewById(R.id.tvTitle)
        descriptionView = root.findViewById(R.id.tvDescription)

        positiveButton = root.findViewById(R.id.rate_dialog_positive_button)
        hintView = root.findViewById(R.id.tvHint)
        feedbackButton = root.findViewById(R.id.btnSendFeedback)

        dismissButton = root.findViewById<ImageView?>(R.id.rate_dialog_dismiss_button)?.also {
            it.setOnClickListener(ButtonClickListener(this, 1))
        }
        mainContainer = root.findViewById(R.id.main_container)

        arrowHint = root.findViewById(R.id.ivArrowHint)

        reactionOneView?.setOnClickListener(ReactionOneClickListener(this))
        reactionTwoView?.setOnClickListener(ReactionTwoClickListener(this, 0))
        reactionThreeView?.setOnClickListener(ReactionThreeClickListener(this))
        reactionFourView?.setOnClickListener(ReactionFourClickListener(this, 0))
        reactionFiveView?.setOnClickListener(ReactionFiveClickListener(this))

        positiveButton?.apply {
            // Starts in the disabled colour, falling back to rate_us_cta_btn_disabled when the
            // style gives none; the collector below swaps in the feedback background once the
            // button is enabled.
            background = drawableHelper.createPositiveBackground(requireContext(), defaultStyle).apply {
                setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        defaultStyle.backgroundDisabledButton ?: R.color.rate_us_cta_btn_disabled
                    )
                )
            }
        }
        feedbackButton?.apply {
            background = drawableHelper.createFeedbackBackground(requireContext(), defaultStyle, style)
        }
        defaultStyle.dialogBackground?.let { mainContainer?.setBackgroundColor(ContextCompat.getColor(requireContext(), it)) }
        defaultStyle.textFeedback?.let { feedbackButton?.setTextColor(drawableHelper.textColor(requireContext(), it)) }
        // One primary colour drives all text and icon tints; secondary items reuse its RGB at
        // alpha 176 of 255 (about 69% opacity).
        defaultStyle.textColor?.let {
            val textPrimary = ContextCompat.getColor(requireContext(), it)
            val textSecondary = Color.argb(176, Color.red(textPrimary), Color.green(textPrimary), Color.blue(textPrimary))
            titleView?.setTextColor(textPrimary)
            descriptionView?.setTextColor(textSecondary)
            hintView?.setTextColor(textSecondary)
            dismissButton?.setColorFilter(textSecondary)
            arrowHint?.setColorFilter(textPrimary)
        }

        feedbackButton?.setOnClickListener(FeedbackClickListener(this))
        positiveButton?.setOnClickListener(PositiveClickListener(this))

        // Formats the title string with the app name as its argument.
        titleView?.text = getString(R.string.rate_us_title, getString(R.string.app_name))

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts from the current
            // state when it returns, so no views are updated while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stars.collect { uiState ->
                    reactionOneView?.isSelected = uiState.oneStarActive
                    reactionTwoView?.isSelected = uiState.twoStarsActive
                    reactionThreeView?.isSelected = uiState.threeStarsActive
                    reactionFourView?.isSelected = uiState.fourStarsActive
                    reactionFiveView?.isSelected = uiState.fiveStarsActive
                    positiveButton?.isEnabled = uiState.positiveButtonEnabled
                    positiveButton?.visibility = if (uiState.showPositive) View.VISIBLE else View.GONE
                    feedbackButton?.visibility = if (uiState.feedbackButtonVisible) View.VISIBLE else View.GONE
                    feedbackButton?.text = getString(uiState.feedbackText)
                    // Once enabled, the positive button takes the feedback background and text
                    // colour in place of its initial disabled look.
                    if (uiState.positiveButtonEnabled) {
                        positiveButton?.apply {
                            background =
                                drawableHelper.createFeedbackBackground(requireContext(), defaultStyle, style)
                        }
                        defaultStyle.textFeedback?.let { textFeedback ->
                            positiveButton?.setTextColor(drawableHelper.textColor(requireContext(), textFeedback))
                        }
                    }
                }
            }
        }

        // Collected in lifecycleScope without repeatOnLifecycle, so events are handled until the
        // fragment's lifecycle is destroyed, including the FlowCompleted emitted from onDismiss.
        val collector = UiEventsCollector(this, root)
        viewModel.uiEvents
            .onEach { event -> collector.handle(event) }
            .launchIn(lifecycleScope)

        return AlertDialog.Builder(requireContext())
            .setView(root)
            .create()
            .also {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                it.window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.logCancel(0, "cancel")

        // DIALOG is reported only when the view model marked the store as shown; otherwise NONE.
        val result =
            if (viewModel.showStore) RateHelper.RateUi.DIALOG else RateHelper.RateUi.NONE
        // tryEmit does not suspend, so it can be called from this non-suspending callback before
        // the dismissal finishes.
        viewModel.mutableUiEvents.tryEmit(RateUiEvent.FlowCompleted(result))

        super.onDismiss(dialog)
    }
}
