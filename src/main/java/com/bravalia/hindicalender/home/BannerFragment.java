/*
 * Shows one banner page with an image, a title and an optional share icon, and turns taps into
 * either a link callback or a WhatsApp share. newInstance packs the banner values into the
 * fragment arguments, onCreate unpacks them into the public fields, and onCreateView binds the
 * views and click handlers. Tapping the image forwards a non-empty link and its description to the
 * static listener; without a link it falls back to sharing the image. The listener is state shared
 * by every banner, set by newInstance or by onCreate when the parent implements BannerListener.
 */
package com.bravalia.hindicalender.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.oriyacalender.R;

public class BannerFragment extends Fragment {

    /**
     * Static, so every banner uses the listener passed to the most recent newInstance call, or the
     * parent of the most recently created banner. It is not restored from the bundle.
     */
    private static BannerFragment.BannerListener listener;
    public String imageUrl;
    public String bannerTitle;
    public String link;
    public String desc;
    public boolean shareable;

    /**
     * Logs the click every time, then takes exactly one path: a non-empty link goes to the
     * listener, otherwise the image is shared. For example, link "" with a set imageUrl shares the
     * image, and link "" with no imageUrl does nothing further.
     */
    private void onImageClick(View v) {
        Analytics.getInstance().logClick(0, "fa_banner_click");
        if (link != null && !"".equals(link)) {
            listener.onBannerClick(link, desc);
            Log.e("linkkk", link);
        } else {
            Log.e("linkkk", "empty");
            if (imageUrl != null && !"".equals(imageUrl)) {
                loadAndShare(bannerTitle, imageUrl);
            }
        }
    }

    /**
     * The analytics event is logged only when a share is actually started, unlike onImageClick,
     * which logs before checking anything.
     */
    private void onShareClick(View v) {
        if (imageUrl != null && !"".equals(imageUrl)) {
            loadAndShare(bannerTitle, imageUrl);
            Analytics.getInstance().logClick(0, "fa_banner_whatsapp_ click");
        }
    }

    /**
     * The bundle keys here must match the ones read back in onCreate. Assigning the static
     * listener changes the target of every banner already created, not just this one.
     */
    public static BannerFragment newInstance(BannerListener l, String imageUrl, String title, String desc, String link, boolean shareable) {
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", imageUrl);
        bundle.putString("title", title);
        bundle.putString("link", link);
        bundle.putBoolean("is_shareable", shareable);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        listener = l;
        return fragment;
    }

    // Loads the image as a bitmap and shares it on WhatsApp together with the title and description
    public void loadAndShare(String title, String url) {
        // Glide.with(this) ties the request to this fragment's lifecycle. The bitmap arrives
        // asynchronously, so the title comes from the parameter but desc is read from the field
        // when the bitmap is delivered.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Utils.shareOnWhatsapp(getActivity(), title, desc, bitmap, 0);
                    }

                    // Nothing needs releasing here, because the bitmap is handed straight to the
                    // share call and this target keeps no reference to it.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A banner that the system restores gets no newInstance call; its parent is the listener.
        if (getParentFragment() instanceof BannerListener) {
            listener = (BannerListener) getParentFragment();
        }
        // If getArguments() returns null, the first read throws and is caught. The fields then
        // keep their defaults: null strings and shareable false.
        try {
            imageUrl = getArguments().getString("image_url");
            bannerTitle = getArguments().getString("title");
            link = getArguments().getString("link");
            desc = getArguments().getString("desc");
            shareable = getArguments().getBoolean("is_shareable", false);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_item, container, false);
        ImageView imageView = view.findViewById(R.id.img);
        ImageView imgShare = view.findViewById(R.id.imgShare);
        TextView tvTitle = view.findViewById(R.id.bannerTitle);

        tvTitle.setText(bannerTitle);

        Glide.with(view.getContext())
                .load(imageUrl)
                .into(imageView);

        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the item is laid out
        // the same whether or not it can be shared.
        imgShare.setVisibility(shareable ? View.VISIBLE : View.INVISIBLE);
        imageView.setOnClickListener(v -> onImageClick(v));
        imgShare.setOnClickListener(v -> onShareClick(v));

        return view;
    }

    /**
     * Receives the link and description of a tapped banner that has a non-empty link.
     */
    public interface BannerListener {
        void onBannerClick(String link, String desc);
    }
}
