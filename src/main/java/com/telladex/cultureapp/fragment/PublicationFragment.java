/*
 * Shows a paged three-column grid of publications for one research category, fetched through
 * HttpUitls.onGet with pull-to-refresh and load-more. Both gestures set the shared isRefresh and
 * page fields before calling getList, and the response callbacks read those fields to decide
 * whether to replace or extend mDatas and which loading indicator to close. While the fragment is
 * visible, an EventBus event of type 1 changes researchCategoryId and restarts paging at page 1.
 * Tapping an item opens a video or audio screen depending on its category id, or downloads the PDF
 * into the public Downloads folder and offers a chooser to view it.
 */
package com.telladex.cultureapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.PublicationMp3Activity;
import com.telladex.cultureapp.activity.PublicationVideoActivity;
import com.telladex.cultureapp.adapter.xrcv.PublicationAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.PublicationListBean;
import com.telladex.cultureapp.http.DownloadUtils;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicationFragment extends BaseFragment implements OnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.xrcv_publication)
    public XRecyclerView mXrcv_publication;
    private PublicationAdapter mAdapter;
    private List<PublicationListBean.DataBean.ListBean> mDatas;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; the response callbacks
     * use it to choose between replacing and appending rows.
     */
    private boolean isRefresh = true;
    /**
     * Page size sent with every request; 12 fills four full rows of the three-column grid.
     */
    private int limit = 12;
    private int page = 1;
    /**
     * Stays 0 until a successful response arrives, so a load-more before then finds page 1 >= 0
     * and only shows the no-more footer.
     */
    private int totalPage = 0;
    /**
     * Target file of the latest PDF download; it is replaced on each tap.
     */
    private File pdfFile;
    private Uri mPdfUriFromFile;
    private String type = "";
    /**
     * Category filter sent with each request; it starts as "0" until a type 1 event supplies
     * another value.
     */
    private String researchCategoryId = "0";

    public static PublicationFragment getInstance() {
        return new PublicationFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_publication;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // The decoration gets the same span count of 3 as the layout manager, so the margins line
        // up with the grid columns.
        mXrcv_publication.addItemDecoration(new MarginDecoration(mXrcv_publication, getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_publication.setLayoutManager(manager);
        mXrcv_publication.setPullRefreshEnabled(true);
        mXrcv_publication.setLoadingMoreEnabled(true);
        // The adapter is built here around mDatas, with an empty-view layout and an item layout,
        // but it is only attached to the list in initEvents.
        mAdapter = new PublicationAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_publication);

    }

    @Override
    protected void initEvents() {
        mXrcv_publication.setAdapter(mAdapter);
        mXrcv_publication.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    private void getList() {
        // The dialog opened here is closed in both callbacks, whether the request succeeds or
        // fails.
        showProgressDialog();
        HttpUitls.onGet("legacy_research", RequestFactory.getInstance().legacy(page + "", limit + "", researchCategoryId), new OnResponeListener<PublicationListBean>() {
            @Override
            public void onSuccess(PublicationListBean data) {
                Logger.d("legacy==>>", JsonUtil.getJsonFromObj(data));

                // Only code 0 counts as success. Any other code shows data.msg, and on load-more
                // it steps page back so that the next load-more asks for the same page again.
                if (data.code == 0) {
                    // totalPage is refreshed from every successful response, so onLoadMore always
                    // compares against the latest count.
                    totalPage = data.totalPage;
                    if (data.data.list != null && data.data.list.size() > 0) {
                        mXrcv_publication.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // After a refresh, the response's own list becomes mDatas, so later
                            // load-more pages are appended to that list.
                            mDatas = data.data.list;
                        } else {
                            mDatas.addAll(data.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty page on refresh replaces everything shown with one layout_type
                        // -1 item and turns off load-more; on load-more the loaded rows stay. Only
                        // a later non-empty page turns it back on.
                        mDatas.clear();
                        PublicationListBean.DataBean.ListBean listBean = new PublicationListBean.DataBean.ListBean();
                        listBean.layout_type = -1;
                        mDatas.add(listBean);
                        mXrcv_publication.setLoadingMoreEnabled(false);
                    }
                    // The adapter is handed mDatas on every success, including a load-more that
                    // returned no rows.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(data.msg);
                    if (!isRefresh) page--;
                }
                // The indicator that the gesture opened is closed even when the server returns a
                // non-zero code.
                if (isRefresh) {
                    mXrcv_publication.refreshComplete();
                } else {
                    mXrcv_publication.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                showMsg(msg);
                if (isRefresh) {
                    mXrcv_publication.refreshComplete();
                } else {
                    // Rolls back the increment done in onLoadMore. For example, if page 3 fails,
                    // page returns to 2 and the next load-more asks for 3 again.
                    page--;
                    mXrcv_publication.loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The whole entry is passed as a Serializable under "exhibition_data" to the screen that
        // opens.
        bundle.putSerializable("exhibition_data", mDatas.get(position));
        // Chooses the action from the category id string. Any id other than "1000", "1001" or
        // "1002" does nothing.
        switch (mDatas.get(position).researchCategory.researchCategoryId) {
            case "1000":
                startActivity(PublicationVideoActivity.class, false, bundle);

                break;
            case "1001":
                startActivity(PublicationMp3Activity.class, false, bundle);

                break;
            case "1002":
                // PDF entries do not open a screen here; they are downloaded and handed to an
                // external viewer.
                downloadPdf(mDatas.get(position));
                break;
        }
    }

    private void downloadPdf(PublicationListBean.DataBean.ListBean dataBean) {
        pdfFile = createPdfFile();
        // createPdfFile returns null when the temp file cannot be created, so no download starts.
        if (pdfFile == null) {
            showMsg("下载失败");
            return;
        }
        // The file Uri is kept in a field so the download callback can broadcast it to the media
        // scanner.
        mPdfUriFromFile = Uri.fromFile(pdfFile);
        showProgressDialog("文件下载中,请稍候....");
        DownloadUtils.getInstance().download(dataBean.contentUrl, pdfFile, new DownloadUtils.OnFinishedListener() {
            @Override
            public void onFinished(String filePath) {
                dismissProgressDialog();
                galleryAddFile(mPdfUriFromFile);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uriForFile = null;

                File file = new File(filePath);
                if (file.exists()) {
                    // On API 23 and above the viewer gets a content Uri from FileProvider; older
                    // versions get a file Uri. If the file is missing, uriForFile stays null and
                    // the intent is sent with only the PDF type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uriForFile = FileProvider.getUriForFile(mContext,
                                FILE_PROVIDER_AUTHORITY, new File(filePath));
                    } else {
                        uriForFile = Uri.fromFile(new File(filePath));
                    }
                }

                // This flag lets the chosen viewer read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/pdf");
                // The chooser is titled with the entry's title.
                startActivity(Intent.createChooser(intent, dataBean.title));
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                showMsg("下载失败");
            }
        });
    }

    private File createPdfFile() {
        // The name prefix uses local time, and createTempFile adds random digits before ".pdf",
        // giving a name like pdf_<stamp>_<digits>.pdf. Two downloads in the same second therefore
        // still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String pdfFileName = "pdf_" + timeStamp + "_";
        File publicDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File file = null;
        try {
            file = File.createTempFile(pdfFileName,  /* prefix */
                    ".pdf",         /* suffix */
                    publicDirectory      /* directory */
            );
        } catch (IOException e) {
            // On IOException the method returns null, and downloadPdf reports a failure.
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Long presses are not consumed.
        return false;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // For example, with totalPage 3, page 3 shows the no-more footer, while page 2 moves to 3
        // and loads that page.
        if (page >= totalPage) {
            mXrcv_publication.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible can run more than once, and EventBus refuses to register the same subscriber
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Events sent while the fragment is hidden are not received, so a category chosen then
        // does not reload this list.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void messageEventBus(EventBusBean<String> eventBean) {
        if (eventBean.type == 1) {
            // The id is stored even when it is empty. In that case nothing loads now, but the
            // empty value is sent with the next refresh.
            researchCategoryId = eventBean.t;
            if (!TextUtils.isEmpty(researchCategoryId)) {
                // a new category starts again from its first page
                isRefresh = true;
                page = 1;
                getList();
            }

        }
    }

    private void galleryAddFile(Uri fileUri) {
        // Asks the media scanner to index the downloaded file so other apps can see it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(fileUri);
        mContext.sendBroadcast(intent);
    }

    /**
     * Passed to FileProvider.getUriForFile, so it must match the authority of a provider declared
     * in the app manifest.
     */
    private final static String FILE_PROVIDER_AUTHORITY = "com.telladex.cultureapp.fileprovider";
}
