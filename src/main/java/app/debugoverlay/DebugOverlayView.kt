/*
 * Builds a draggable, collapsible panel that lists debug log entries from the shared debug store
 * state, filtered by the selected category and a text query. The constructor inflates the layout
 * and fails fast if a required child view is missing. It then wires the buttons, the filter field
 * and touch dragging. Every change of category, filter text, data or expanded state funnels into
 * refreshLogs, which recomputes the list from the current store snapshot. Attaching to a window
 * starts the debounced filter collector and the data listener; detaching cancels and removes both.
 */
package app.debugoverlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.DebugModeBinding
import com.melnenix.android.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Floating overlay showing analytics/network/ad events.
 */
@SuppressLint("ClickableViewAccessibility")
class DebugOverlayView(context: Context) : FrameLayout(context), DebugDataListener {

    private val binding: DebugModeBinding
    private val logsAdapter: LogsAdapter

    private var minimized: Boolean = false
    /**
     * Stays 0 unless the creator sets it; expanding would then size the panel to zero.
     */
    var expandedWidth = 0
    var expandedHeight = 0
    private var currentType: LogCategory
    /**
     * Holds the last raw pointer position and is updated on every move, so each move adds only its
     * own delta.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Null until the creator assigns it; the clear button and listener registration do nothing
     * while it is null.
     */
    internal var debugDataManager: DebugDataManager? = null
    /**
     * Read by the activity callbacks to decide whether to attach the view; within this view, only
     * show() sets it true.
     */
    var shouldShow = false

    /**
     * Created on each attach and cancelled on each detach.
     */
    private var scope: CoroutineScope? = null
    /**
     * Only decides when refreshLogs runs; the query itself is read back from the text field.
     */
    private val filterText: MutableStateFlow<String>

    init {
        // Inflated without attaching, then added explicitly as the single child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_debug_mode, this, false)
        addView(view)
        val btnAds = ViewBindings.findChildViewById<RadioButton>(view, R.id.btnAds)
            ?: throw missingViewException(view, R.id.btnAds)
        val btnAnalytic = ViewBindings.findChildViewById<RadioButton>(view, R.id.btnAnalytic)
            ?: throw missingViewException(view, R.id.btnAnalytic)
        val btnClearAll = ViewBindings.findChildViewById<Button>(view, R.id.btnClearAll)
            ?: throw missingViewException(view, R.id.btnClearAll)
        val btnExportAll = ViewBindings.findChildViewById<Button>(view, R.id.btnExportAll)
            ?: throw missingViewException(view, R.id.btnExportAll)
        val btnNetwork = ViewBindings.findChildViewById<RadioButton>(view, R.id.btnNetwork)
            ?: throw missingViewException(view, R.id.btnNetwork)
        val collapseExpandButton = ViewBindings.findChildViewById<Button>(view, R.id.collapse_expand_button)
            ?: throw missingViewException(view, R.id.collapse_expand_button)
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
            ?: throw missingViewException(view, R.id.content)
        val edtFilter = ViewBindings.findChildViewById<EditText>(view, R.id.edtFilter)
            ?: throw missingViewException(view, R.id.edtFilter)
        // Looked up only to confirm the layout contains it; the result is not kept in the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.header_row)
            ?: throw missingViewException(view, R.id.header_row)
        val logsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.logsList)
            ?: throw missingViewException(view, R.id.logsList)
        ViewBindings.findChildViewById<RadioGroup>(view, R.id.sections)
            ?: throw missingViewException(view, R.id.sections)
        binding = DebugModeBinding(
            btnAds, btnAnalytic, btnClearAll, btnExportAll, btnNetwork,
            collapseExpandButton, content, edtFilter, logsList
        )
        logsAdapter = LogsAdapter()
        currentType = LogCategory.ANALYTICS
        filterText = MutableStateFlow("")

        // Alpha 200 of 255 keeps the panel translucent; setMinimized switches between this black
        // and a blue collapsed tint.
        setBackgroundColor(Color.argb(200, 0, 0, 0))
        isClickable = true
        isFocusable = true
        logsList.layoutManager = LinearLayoutManager(context)
        logsList.adapter = logsAdapter

        collapseExpandButton.setOnClickListener { setMinimized(!minimized) }
        btnClearAll.setOnClickListener {
            debugDataManager?.clearAll()
            refreshLogs()
        }
        btnExportAll.setOnClickListener {
            // Exports the current store snapshot along with the data manager's screen, or null
            // when no manager is set.
            context.sendAllLogs(
                PremiumHelper.getInstance().debugStoreState.value,
                debugDataManager?.screen
            )
            refreshLogs()
        }
        btnAnalytic.setOnClickListener {
            currentType = LogCategory.ANALYTICS
            refreshLogs()
        }
        btnNetwork.setOnClickListener {
            currentType = LogCategory.NETWORK
            refreshLogs()
        }
        btnAds.setOnClickListener {
            currentType = LogCategory.ADS
            refreshLogs()
        }

        edtFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is stored as an empty query; the StateFlow does not re-emit a value
            // equal to the current one.
            override fun afterTextChanged(s: Editable?) {
                filterText.value = s?.toString() ?: ""
            }
        })

        // Returning true consumes every event that reaches the frame itself, so dragging works on
        // the background while child buttons still receive their own taps first.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: a press at rawX 100 followed by a move to 130 shifts translationX
                    // by 30 and makes 130 the new reference point.
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    translationX += dx
                    translationY += dy
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            true
        }
    }

    /**
     * Error raised when a view required by the layout is not found.
     */
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    private fun setMinimized(value: Boolean) {
        // Set before the null check, so the flag changes even when there is no layout to resize.
        minimized = value
        val lp = layoutParams ?: return
        // Collapsed mode hides the content and wraps the header; expanded mode restores the stored
        // size and refreshes the list.
        if (minimized) {
            binding.content.visibility = GONE
            binding.collapseExpandButton.text = "Expand"
            lp.width = LayoutParams.WRAP_CONTENT
            lp.height = LayoutParams.WRAP_CONTENT
            setBackgroundColor(Color.argb(200, 63, 81, 181))
        } else {
            binding.content.visibility = VISIBLE
            binding.collapseExpandButton.text = "Collapse"
            lp.width = expandedWidth
            lp.height = expandedHeight
            setBackgroundColor(Color.argb(200, 0, 0, 0))
            refreshLogs()
        }
        // Reassigning the params makes the size change take effect through a new layout pass.
        layoutParams = lp
    }

    /**
     * Shows the debug overlay and refreshes logs if needed.
     */
    fun show() {
        // Does not add the view to a window; the callbacks do that on a later activity resume once
        // shouldShow is true.
        visibility = VISIBLE
        shouldShow = true
        setMinimized(false)
        if (minimized) return
        refreshLogs()
    }

    fun refreshLogs() {
        // Recomputed from the store's current value on every call; nothing is cached between
        // calls.
        val state = PremiumHelper.getInstance().debugStoreState.value
        val filteredList = when (currentType) {
            LogCategory.ANALYTICS -> state.entries.filter { it.category == EntryCategory.ANALYTICS }
                .toList()
            LogCategory.NETWORK -> state.entries.filter { it.category == EntryCategory.NETWORK }
                .toList()
            LogCategory.ADS -> state.entries.filter { it.category == EntryCategory.ADS }.toList()
        }
        // Uses a trimmed, case-sensitive substring match, and an empty query keeps every entry.
        // Example: the query " ad " matches "load done" but not "Ad shown".
        val query = binding.edtFilter.text.toString().trim()
        val finalList = filteredList.filter { it.message.contains(query) }
        logsAdapter.submitList(finalList)
        // Posting a full notifyDataSetChanged after the submission makes every visible row rebind
        // on a later UI loop pass.
        binding.logsList.post { logsAdapter.notifyDataSetChanged() }
    }

    /**
     * Starts observing the filter text and registers for data updates.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is created per attach because detaching cancels the previous one;
        // SupervisorJob stops one failed child from cancelling the scope.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = coroutineScope
        coroutineScope.launch {
            // Debounce holds each value for 300 ms and drops it if a newer one arrives. As a
            // result, a burst of typing causes one refresh, and the initial empty value after
            // attach also causes one.
            filterText.debounce(300).map { it.trim() }.collectLatest { refreshLogs() }
        }
        debugDataManager?.addListener(this)
        // A collapsed panel skips the immediate refresh; expanding it refreshes anyway.
        if (minimized) return
        refreshLogs()
    }

    override fun onDataChanged() {
        // Posting runs the refresh on the view's UI thread, whatever thread reported the change.
        post { refreshLogs() }
    }

    override fun onDetachedFromWindow() {
        // Stops the filter collector and unregisters before detaching, so the data manager stops
        // notifying a view that is off screen.
        scope?.cancel()
        scope = null
        debugDataManager?.removeListener(this)
        super.onDetachedFromWindow()
    }
}
