/*
 * Builds and drives the APK-files page: createView inflates the layout and caches its child views,
 * and callers then toggle the loading, no-data and content areas and reach the list and clean
 * button through getters. Three dialogs (single clean, batch confirm, finish) are each created
 * fresh on show, held in a field, and released by their dismiss methods. destroy must run last; it
 * detaches listeners and the adapter and closes any open dialogs.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaria.base.view.CommonCleanButton;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.dialog.CleanAPKConfirmDialog;

import java.util.ArrayList;

public class ApkFilesPage implements ApkPageView{

    /**
     * Set only by createView; bindViews dereferences it, so bindViews must not run before
     * inflation.
     */
    private View rootView;
    private ListView listView;
    private View contentLayout;
    private View noDataView;
    private View loadingView;
    private CommonCleanButton cleanButton;
    private CleanApkDialog cleanDialog;
    private CleanAPKConfirmDialog confirmDialog;
    private ApkFileFinishDialog apkDeleteDialog;

    /**
     * Views come from resource ids in three different R classes, so every id must exist in the
     * inflated layout or findViewById returns null and the cast or the setText call fails.
     */
    private void bindViews() {
        contentLayout = rootView.findViewById(R.id.all_content_layout);
        loadingView = rootView.findViewById(com.x.s.ig.R.id.page_loading);
        noDataView = rootView.findViewById(R.id.no_data);
        ((TextView) noDataView.findViewById(com.lorvaria.base.R.id.common_no_data_title)).setText(R.string.apkfiles_no_data);
        listView = (ListView) rootView.findViewById(com.lorvaria.base.R.id.listview);
        cleanButton = (CommonCleanButton) rootView.findViewById(R.id.clean_button);
    }

    @Override
    public View createView(LayoutInflater inflater, int position) {
        // Inflating with a null parent means layout parameters declared on the XML root are not
        // applied; the position argument is not read.
        rootView = inflater.inflate(R.layout.app_manage_fragment_apkfiles, null);
        bindViews();
        return rootView;
    }

    /**
     * Each call builds a new dialog and overwrites the field, so dismissCleanDialog can only reach
     * the most recent one.
     */
    public void showCleanDialog(AppInfo info, Activity activity, View.OnClickListener okListener, View.OnClickListener cancelListener, View.OnClickListener deleteListener) {
        this.cleanDialog = new CleanApkDialog(activity);
        cleanDialog.setAppInfo(info);
        cleanDialog.setOkListener(okListener);
        cleanDialog.setCancelListener(cancelListener);
        cleanDialog.setDeleteListener(deleteListener);
        cleanDialog.show();
    }

    public void showConfirmDialog(ArrayList<AppInfo> apkInfos, Activity activity, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this.confirmDialog = new CleanAPKConfirmDialog(activity);
        confirmDialog.setApkInfos(apkInfos);
        confirmDialog.setOkListener(okListener);
        confirmDialog.setCancelListener(cancelListener);
        confirmDialog.show();
    }

    public void showApkDialog(ArrayList<AppInfo> apkInfos, Activity activity, View.OnClickListener doneClickListener) {
        this.apkDeleteDialog = new ApkFileFinishDialog(activity);
        apkDeleteDialog.setApkInfos(apkInfos);
        apkDeleteDialog.setDoneClickListener(doneClickListener);
        apkDeleteDialog.show();
    }

    public ListView getListView() {
        return listView;
    }

    public CommonCleanButton getCleanButton() {
        return cleanButton;
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that was created but
     * already closed stays referenced until the next show replaces it.
     */
    public void dismissCleanDialog() {
        if (cleanDialog != null && cleanDialog.isShowing()) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void dismissApkDialog() {
        if (apkDeleteDialog != null && apkDeleteDialog.isShowing()) {
            apkDeleteDialog.dismiss();
            apkDeleteDialog = null;
        }
    }

    /**
     * The null guard lets this run before createView or after destroy without throwing.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the list's adapter and listeners and the button's listener before dropping the
     * references, then closes dialogs. contentLayout, loadingView and noDataView are not nulled,
     * so the show and hide methods still act on those views afterwards.
     */
    @Override
    public void destroy() {
        rootView = null;
        if (listView != null) {
            listView.setAdapter(null);
            listView.setOnItemClickListener(null);
            listView.setOnScrollListener(null);
            listView = null;
        }
        if (cleanButton != null) {
            cleanButton.setOnClickListener(null);
            cleanButton = null;
        }
        dismissCleanDialog();
        dismissConfirmDialog();
        dismissApkDialog();
    }

    public void showNoData() {
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoData() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideContent() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
