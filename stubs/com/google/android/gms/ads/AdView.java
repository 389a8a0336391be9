// Stand-in for the ad service's banner: a plain solid box of banner size (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(final Context context) {
		super(context);
		this.setBackgroundColor(0xFF2E7D32);
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		request.load(this.getContext(), this.listener, () -> {});
	}

	@Override
	protected void onMeasure(final int widthSpec, final int heightSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}

	private AdListener listener;
}
