/*
 * Builds and shows an account settings list. setData assembles SettingsItem rows in a fixed order
 * and wraps them in an AccountSettingsAdapter, whose click listener sends each ItemType to a
 * screen, an alert or a helper call. That adapter sits inside a SectionedAdapter whose header
 * positions shift depending on whether the optional first row is present. Logout starts from the
 * clear-data row: showLogoutDialog picks one of three alerts from stored backup state, confirming
 * calls AccountViewModel.doLogout, and the observed LogoutState drives a loading indicator and
 * then a hand-off to MainActivity. setData runs in onCreateView and again on every onResume, so
 * the list is rebuilt each time the screen returns.
 */
package com.melnenix.android.settings

import app.cards.AccountSettingsAdapter
import app.cards.SectionedAdapter
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BackupFragment
import com.melnenix.android.R
import com.melnenix.android.alert.Alert
import com.melnenix.android.base.FragmentActivity
import com.melnenix.android.main.MainActivity
import com.melnenix.android.profile.ProfileActivity
import com.telriro.premiumhelper.b_2
import app.settings.SettingsItem
import app.settings.SettingsItem.ItemType
import app.viewholder.TouchInterceptor
import options.CropOptions
import account.AccountService
import locator.ServiceLocator
import app.util.AppUtils
import app.util.observeOnFragment
import viewmodels.AccountViewModel
import viewmodels.AccountViewModel.LogoutState
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * mRecyclerView and mViewModel are assigned in onCreateView, and mRecyclerView must be assigned
 * before setData reads it. mAdapter stays null until the first setData call and is replaced on
 * every later one.
 */
open class AccountSettingsFragment : BaseSettingsFragment() {
    private lateinit var mRecyclerView: RecyclerView

    private var mAdapter: AccountSettingsAdapter? = null
    private lateinit var mViewModel: AccountViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        // The ViewModel is scoped to this fragment, while the observer below is bound to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        mViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // Only ON_PROGRESS and LOGOUT_COMPLETED are acted on; every other state falls to the empty
        // else branch.
        mViewModel.logoutState.observe(viewLifecycleOwner) { logoutState: LogoutState ->
            when (logoutState) {
                LogoutState.ON_PROGRESS -> showLoading()
                LogoutState.LOGOUT_COMPLETED -> {
                    dismissLoading()
                    // The loading indicator is dismissed before control passes to
                    // MainActivity.launchClearTask with the host activity.
                    MainActivity.launchClearTask(requireActivity())
                }

                else -> {}
            }
        }


        view?.setBackgroundColor(AppUtils.getColorSafe(context, R.color.sectioned_recycler_view_bg_color))
        // The layout must contain a RecyclerView with id list; the !! turns a missing view into an
        // immediate crash.
        mRecyclerView = view.findViewById<RecyclerView>(R.id.list)!!
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip a relayout on updates.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.addOnItemTouchListener(TouchInterceptor())
        // This must come after mRecyclerView is assigned, because setData sets the adapter on it.
        setData()
        return view
    }

    /**
     * This only starts the logout. Progress and completion come back through logoutState, observed
     * in onCreateView.
     */
    private fun doLogout() {
        mViewModel.doLogout()
    }

    /**
     * Styles one row holder. Alpha and title color are set on every call because a reused holder
     * would otherwise keep the look of the row it showed before.
     */
    fun bindRow(holder: AccountSettingsAdapter.RowViewHolder, item: SettingsItem) {
        Analytics.getInstance()

        val iconView = holder.iconView
        val titleView = holder.titleView


        try {
            // The icon is reset to fully opaque here; only the guest branch below dims it, to
            // 0.35.
            iconView.alpha = 1.0f
        } catch (ignored: Exception) {
        }

        // The title color is chosen by icon resource, not by item type, so changing an item's icon
        // can change its color.
        if (item.iconResId == R.drawable.history_disabled_icon ||
            item.iconResId == R.drawable.parental_control_disabled_icon ||
            item.iconResId == R.drawable.quick_card
        ) {
            titleView.setTextColor(AppUtils.getColorSafe(activity, R.color.account_row_title_disabled_color))
        } else {
            titleView.setTextColor(AppUtils.getColorSafe(activity, R.color.account_row_title_color))
        }

        // This check runs last, so it overrides the color chosen above. A blocked row ends with
        // the disabled title color and a 35% opaque icon.
        if (shouldBlockOnGuest(item)) {
            titleView.setTextColor(
                AppUtils.getColorSafe(
                    activity,
                    R.color.account_row_title_disabled_color
                )
            )

            try {
                iconView.alpha = 0.35f
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns true only for rows whose icon is password_icon. The click listener uses the same
     * test to ignore clicks on those rows.
     */
    private fun shouldBlockOnGuest(item: SettingsItem): Boolean {
        when (item.iconResId) {
            R.drawable.password_icon -> return true
        }

        return false
    }

    /**
     * This is the same icon-based test as shouldBlockOnGuest, but over a set of seven drawables.
     */
    private fun shouldBlockOnOffline(item: SettingsItem): Boolean {
        when (item.iconResId) {
            R.drawable.password_icon, R.drawable.settings_my_profile_icon, R.drawable.quick_card, R.drawable.home_screen_icon, R.drawable.location_icon, R.drawable.theme_icon, R.drawable.other_settings_icon -> return true
        }

        return false
    }

    /**
     * The alerts follow a fixed precedence. The setup_wallet_backup_tip flag, read with true as
     * its fallback argument, wins first; then a positive day count since the last backup; then the
     * plain confirmation. For example, with the flag false and a backup 3 days old, diff is 3 and
     * the day-count alert shows. With no backup, diff is -1 and the plain alert shows.
     */
    private fun showLogoutDialog() {
        val beforeBackupEnabled = (ServiceLocator.get(AccountService::class.java) as AccountService)
            .getBoolean("setup_wallet_backup_tip", true)
        val diff = calculateBackupDiff()
        if (beforeBackupEnabled) {
            showBeforeBackupAlert()
        } else if (diff > 0) {
            showDaysNoBackupLogoutAlert(diff)
        } else {
            showSimpleDeleteDataAlert()
        }
    }


    /**
     * The positive button logs out. No handler is attached to the No button.
     */
    private fun showSimpleDeleteDataAlert() {
        val context = activity
        val message = resources.getString(R.string.clear_data_dialog_message)
        Alert.AlertBuilder(context).setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
            .setMessage(message)
            .setCancelable(false)
            .setMessageTextViewGravity(Gravity.CENTER)
            .setPositveButtonText(resources.getString(R.string.yes))
            .setNegativeButtonText(resources.getString(R.string.no))
            .setOnPositiveOnClickListener { doLogout() }.build().show()
    }

    // Days since the last backup, or -1 when no backup has been made
    private fun calculateBackupDiff(): Long {
        // -1 is the stored value for "no backup" and is returned unchanged.
        val backupDateTime: Long = (ServiceLocator.get(AccountService::class.java) as AccountService).getLong("last_backup_date")
        if (backupDateTime == -1L) {
            return -1
        }
        val currentTime = Date().time
        val diff = currentTime - backupDateTime
        // TimeUnit.convert truncates. For example, 36 hours (129,600,000 ms) gives 1, and anything
        // under 24 hours gives 0, which sends showLogoutDialog to the plain alert. A stored date
        // later than now gives zero or a negative count and leads to the same plain alert.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    /**
     * The positive button opens the backup screen without logging out. Logout is wired only to the
     * listener passed to setOnCancelListener.
     */
    private fun showBeforeBackupAlert() {
        val message = resources.getString(R.string.clear_data_no_backup_message)
        Alert.AlertBuilder(activity).setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
            .setMessage(message)
            .setMessageTextViewGravity(Gravity.CENTER)
            .setPositveButtonText(resources.getString(R.string.logout_no_backup_positive_button))
            .setNegativeButtonText(resources.getString(R.string.clear_data_no_backup_negative_button))
            .setCancelable(false)
            .setOnPositiveOnClickListener {
                // These are the same options as the Backup row and the day-count alert use: the
                // backup title, a hidden button and button text 0.
                val o = CropOptions()
                o.titleResId = R.string.backup_activity_title
                o.buttonVisible = false
                o.buttonTextResId = 0
                FragmentActivity.launch(context, null, BackupFragment::class.java, o)
            }
            .setOnCancelListener { doLogout() }.build().show()
    }

    private fun showDaysNoBackupLogoutAlert(diff: Long) {
        // diff is passed as a format argument, so the string resource needs a placeholder that
        // accepts a Long. For example, a 5-day gap puts 5 into the message.
        val message = getString(R.string.logout_no_backup_recent_message, diff)
        val context = activity
        Alert.AlertBuilder(context).setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
            .setMessage(message)
            .setMessageTextViewGravity(Gravity.CENTER)
            .setPositveButtonText(resources.getString(R.string.logout_no_backup_positive_button))
            .setNegativeButtonText(resources.getString(R.string.clear_data_no_backup_negative_button))
            .setCancelable(false)
            .setOnPositiveOnClickListener {
                val o = CropOptions()
                o.titleResId = R.string.backup_activity_title
                o.buttonVisible = false
                o.buttonTextResId = 0
                FragmentActivity.launch(getContext(), null, BackupFragment::class.java, o)
            }
            .setOnCancelListener { doLogout() }.build().show()
    }

    /**
     * Rebuilds the whole list on each call and replaces both adapters. The order of the items.add
     * calls matters, because the section starts below are list positions.
     */
    private fun setData() {
        val items: ArrayList<SettingsItem> = ArrayList()

        // The Remove Ads row is added only when b_2.O.a().e.h() returns false. The same call
        // decides the section offset further down, so both answers must agree.
        if (!b_2.O.a().e.h()) {
            val removeAds = SettingsItem(
                ItemType.RemoveAds,
                context,
                getString(R.string.remove_ads),
                R.drawable.ic_remove_ads,
                false
            )
            items.add(removeAds)
        }

        val myProfile = SettingsItem(
            ItemType.Profile,
            context,
            getString(R.string.account_settings_my_profile),
            R.drawable.settings_my_profile_icon,
            false
        )
        items.add(myProfile)

        val clearData = SettingsItem(
            ItemType.ClearData,
            context,
            getString(R.string.account_settings_clear_data),
            R.drawable.baseline_delete_forever_24,
            true
        )
        items.add(clearData)

        val shortcut = SettingsItem(
            ItemType.Shortcut,
            context,
            getString(R.string.account_settings_home_screen),
            R.drawable.home_screen_icon,
            true
        )
        items.add(shortcut)

        val locking = SettingsItem(
            ItemType.Lock,
            context,
            getString(R.string.account_settings_wallet_lock),
            R.drawable.wallet_lock_icon,
            false
        )
        items.add(locking)

        val encryption = SettingsItem(
            ItemType.Encryption,
            context,
            getString(R.string.account_settings_encryption),
            R.drawable.encryption_icon,
            true
        )
        items.add(encryption)

        val share = SettingsItem(
            ItemType.ShareApp,
            context,
            getString(R.string.account_settings_share_app),
            R.drawable.invite_icon,
            false
        )
        items.add(share)

        val rate = SettingsItem(
            ItemType.Rate,
            context,
            getString(R.string.rate_us),
            R.drawable.ic_rate,
            false
        )
        items.add(rate)

        val backup = SettingsItem(
            ItemType.Backup,
            context,
            getString(R.string.backup_activity_title),
            R.drawable.backup_icon,
            true
        )
        items.add(backup)

        // The same condition picks the support label. This row is always present; only its text
        // changes.
        val supportLabel = if (b_2.O.a().e.h()) R.string.vip_customer_support else R.string.customer_support;

        val support = SettingsItem(
            ItemType.CustomerSupport,
            context,
            getString(supportLabel),
            R.drawable.ic_customer_support,
            false
        )
        items.add(support)

        /** Personalized ads **/
        if (b_2.O.a().q.d()) {
            // This optional row comes after Customer Support, inside the last section, so adding
            // or dropping it moves no section start.
            val consent = SettingsItem(
                ItemType.PersonalizedAds,
                context,
                getString(R.string.personalized_ads),
                R.drawable.ic_consent,
                false
            )
            items.add(consent)
        }

        val privacy = SettingsItem(
            ItemType.Privacy,
            context,
            getString(R.string.privacy_policy_text),
            R.drawable.baseline_privacy_tip_24,
            false
        )
        items.add(privacy)

        val terms = SettingsItem(
            ItemType.Terms,
            context,
            getString(R.string.terms_and_conditions),
            R.drawable.ic_terms,
            true
        )
        items.add(terms)

        // The click listener and row binding are attached to the new adapter on each rebuild.
        mAdapter = AccountSettingsAdapter(activity, items).apply {
            clickListener = object : AccountSettingsAdapter.OnItemClickListener {
                override fun onClick(item: SettingsItem) {
                    // Rows blocked by shouldBlockOnGuest ignore clicks entirely, matching the
                    // dimmed look bindRow gives them.
                    if (shouldBlockOnGuest(item)) {
                        return
                    }

                    when (item.type) {
                        ItemType.RemoveAds -> {
                            // Branches wrapped in activity?.run do nothing when the fragment is
                            // detached. Branches that call requireActivity throw
                            // IllegalStateException in that case.
                            activity?.run {
                                b_2.O.a().J.e(this, "settings")
                            }
                        }
                        ItemType.Profile -> {
                            val context: Context = requireActivity()
                            context.startActivity(Intent(context, ProfileActivity::class.java))
                        }
                        ItemType.ClearData -> {
                            showLogoutDialog()
                        }
                        ItemType.Shortcut -> {
                            HomeScreenSettingsFragment.open(requireActivity())
                        }
                        ItemType.Lock -> {
                            WalletLockFragment.open(requireActivity())
                            observeOnFragment(requireActivity())
                        }
                        ItemType.Encryption -> {
                            EncryptionSettingsFragment.open(requireActivity())
                            observeOnFragment(requireActivity())
                        }
                        ItemType.ShareApp -> {
                            activity?.run {
                                b_2.O.a().H.a(this)
                            }
                        }
                        ItemType.Backup -> {
                            val context = activity
                            val o = CropOptions()
                            o.titleResId = R.string.backup_activity_title
                            o.buttonVisible = false
                            o.buttonTextResId = 0
                            FragmentActivity.launch(context, null, BackupFragment::class.java, o)
                            observeOnFragment(requireActivity())
                        }
                        ItemType.Rate -> {
                            b_2.j(b_2.O.a(), childFragmentManager, 14)
                        }
                        ItemType.CustomerSupport -> {
                            activity?.run {
                                val supportHelper = b_2.O.a().G
                                val config = supportHelper.b
                                // requireConfigValue throws NullPointerException when the key or
                                // its config value is null. The result is cast with as String, so
                                // a non-string value throws ClassCastException.
                                val email = SettingsCallbacks.requireConfigValue(
                                    op.e_2.r0,
                                    "PH_SUPPORT_EMAIL",
                                    config,
                                    op.e_2.r0,
                                    "get(...)"
                                ) as String
                                supportHelper.e(this, email, config.f(op.e_2.s0))
                            }
                        }
                        ItemType.PersonalizedAds -> {
                            val context = requireActivity()
                            b_2.O.a().L
                            com.telriro.premiumhelper.ui.settings.c_2.a(context)
                        }
                        ItemType.Privacy -> {
                            activity?.run {
                                b_2.O.a().i(this)
                            }
                        }
                        ItemType.Terms -> {
                            (activity as AppCompatActivity?)?.run {
                                b_2.O.a().k(this)
                            }
                        }
                        else -> {}
                    }
                }

                // Check toggles are ignored on this screen.
                override fun onCheck(checked: Boolean, item: SettingsItem) {

                }
            }

            // Row binding goes through a DelegatingCallback built on this fragment.
            rowBindListener = DelegatingCallback(this@AccountSettingsFragment)
        }

        val sections = ArrayList<SectionedAdapter.Section>()

        // Each section start is the adapter position of the first row in its group. With Remove
        // Ads present (offset 0), the rows run Remove Ads 0, Profile 1, Clear Data 2, Shortcut 3,
        // Lock 4, Encryption 5, Share 6, Rate 7, Backup 8, Support 9. Without it, every row moves
        // up one, so Shortcut is at 2 = 3 - 1 and Support is at 8 = 9 - 1.
        val offset = if (b_2.O.a().e.h()) 1 else 0

        sections.add(SectionedAdapter.Section(0, getString(R.string.account_settings_section_account)))
        sections.add(SectionedAdapter.Section(3 - offset, getString(R.string.account_settings_section_shortcuts)))
        sections.add(SectionedAdapter.Section(4 - offset, getString(R.string.account_settings_section_security)))
        sections.add(SectionedAdapter.Section(6 - offset, getString(R.string.account_settings_section_misc)))
        sections.add(SectionedAdapter.Section(9 - offset, getString(R.string.account_settings_section_help)))

        val sectionedAdapter = SectionedAdapter(activity, mAdapter).apply {
            setSections(sections.toTypedArray())
        }

        // Assigning the new adapter replaces the previous one, so the list redraws from the
        // freshly built items.
        mRecyclerView.adapter = sectionedAdapter
    }

    /**
     * mRecyclerView is lateinit, so reading it before onCreateView throws. The catch turns that
     * case into a no-op.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            try {
                if (mRecyclerView != null && mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Re-binds the existing rows so bindRow can restyle them. Nothing happens until setData has
     * created an adapter.
     */
    fun onInternetStatusChanged() {
        mAdapter?.run {
            notifyDataSetChanged()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Each resume re-evaluates the conditional rows and the section offset. Together with
     * onCreateView, this means setData runs twice on first display.
     */
    override fun onResume() {
        super.onResume()
        setData()
    }

    companion object {
        /**
         * Opens this fragment inside FragmentActivity, titled with the settings string and with
         * its button hidden.
         */
        fun open(context: Context) {
            val o = CropOptions()
            o.titleResId = R.string.settings
            o.buttonVisible = false
            o.buttonTextResId = 0
            FragmentActivity.launch(context, null, AccountSettingsFragment::class.java, o)
        }
    }
}
