/*
 * Pages through a list of URLs, each page holding its own WebView set up and loaded by
 * WebPageHelper. The ViewPager calls instantiateItem to build a page and add it to the container,
 * and destroyItem to remove it. The page's view is also its key object, which is why
 * isViewFromObject compares them directly.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.helper.WebPageHelper;

import com.book.fzsecurity.R;

import java.util.ArrayList;

/**
 * WebView 分页适配器
 */
public class WebPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> urls;

    private WebPageHelper webPageHelper;

    /**
     * These fields are overwritten by each instantiateItem call, so showLoading and hideLoading
     * act on the page built last.
     */
    private WebView webView;
    private LinearLayout loadingView, noDataView;


    public WebPagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;

        // Layout Inflate
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view returned by instantiateItem, so it can be cast back and
        // removed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.item_view_pager, container, false);

        loadingView = view.findViewById(R.id.loadingView);
        noDataView = view.findViewById(R.id.noDataView);

        webView = view.findViewById(R.id.web_view);
        // The context is cast to Activity, so the adapter must be built with an Activity.
        webPageHelper = new WebPageHelper(webView, (Activity) context);
        webPageHelper.setupWebView();

        showLoading();
        webPageHelper.loadUrl(urls.get(position));

        hideLoading();

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so equality ties the page to its
        // key.
        return view.equals(object);
    }

    /**
     * 隐藏Loading界面
     */
    public void hideLoading() {
        if (null != loadingView) loadingView.setVisibility(View.GONE);
        if (null != noDataView) noDataView.setVisibility(View.GONE);
    }

    /**
     * 显示Loading界面
     */
    public void showLoading() {
        if (null != loadingView) loadingView.setVisibility(View.VISIBLE);
        if (null != noDataView) noDataView.setVisibility(View.GONE);

    }
}
