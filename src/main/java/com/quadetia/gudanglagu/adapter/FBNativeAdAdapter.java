/*
 * Wraps another RecyclerView adapter and maps every row position between the combined list and the
 * wrapped list. Ad rows get view type -1, are built as a banner AdView that starts loading at
 * once, and are never bound; every other row is created and bound by the wrapped adapter at its
 * mapped position. Only the wrapped adapter's full-change notice is passed on, as a full refresh.
 */
package com.quadetia.gudanglagu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the wrapped adapter's rows with an ad row at firstAdPosition and another after every
 * adInterval rows. The wrapped adapter binds each of its rows with its own position.
 */
public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter must not use -1 as one of its own view types, or those rows would be
     * built as ads.
     */
    private static final int TYPE_AD = -1;
    private final Builder mParam;

    private FBNativeAdAdapter(Builder param) {
        mParam = param;
        // Only onChanged is overridden, so the wrapped adapter's changes reach the list only
        // through notifyDataSetChanged; its item-range notices are not passed on.
        mParam.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAdPosition(int position) {
        // Ads sit at firstAdPosition and then every adInterval + 1 rows: with firstAdPosition 1
        // and adInterval 3, ads are at 1, 5, 9.
        return position >= mParam.firstAdPosition
                && (position - mParam.firstAdPosition) % (mParam.adInterval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is not an ad. */
    private int wrappedPosition(int position) {
        // Only valid for positions that are not ads.
        if (position < mParam.firstAdPosition) {
            return position;
        }
        // Subtracts the ads at or before the position: with firstAdPosition 1 and adInterval 3,
        // position 2 gives 2 - 0 - 1 = 1 and position 6 gives 6 - 1 - 1 = 4.
        return position - (position - mParam.firstAdPosition) / (mParam.adInterval + 1) - 1;
    }

    @Override
    public int getItemCount() {
        int count = mParam.adapter.getItemCount();
        // One ad after the first firstAdPosition rows, then one after every adInterval rows,
        // trailing ad included: 4 rows, first 1, interval 3 gives (4 - 1) / 3 + 1 = 2 ads, 6 rows
        // in all. adInterval 0 throws here, and with firstAdPosition 0 an empty list still shows
        // one ad.
        int ads = count < mParam.firstAdPosition ? 0 : (count - mParam.firstAdPosition) / mParam.adInterval + 1;
        return count + ads;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : mParam.adapter.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // Each new ad holder makes and loads its own AdView; a recycled ad holder keeps its
            // loaded ad because onBindViewHolder does nothing for ads.
            AdView adView = new AdView(parent.getContext(), mParam.placementId, AdSize.BANNER_HEIGHT_50);
            adView.loadAd();
            return new RecyclerView.ViewHolder(adView) {
            };
        }
        return mParam.adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAdPosition(position)) {
            // The unchecked call is needed because the wrapped adapter is held as a raw type.
            mParam.adapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    public static class Builder {
        private final String placementId;
        private final int firstAdPosition;
        private final int adInterval;
        private final RecyclerView.Adapter adapter;

        private Builder(String placementId, int firstAdPosition, int adInterval, RecyclerView.Adapter adapter) {
            this.placementId = placementId;
            this.firstAdPosition = firstAdPosition;
            this.adInterval = adInterval;
            this.adapter = adapter;
        }

        /**
         * The arguments are stored without any check; adInterval must be at least 1 for
         * getItemCount.
         */
        public static Builder with(String placementId, int firstAdPosition, int adInterval, RecyclerView.Adapter adapter) {
            return new Builder(placementId, firstAdPosition, adInterval, adapter);
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(this);
        }
    }
}
