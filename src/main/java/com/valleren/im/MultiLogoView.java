package com.valleren.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Shows a group avatar as one single image or as a grid of up to nine member logos, chosen by how
 * many URLs are passed to setImage.
 */
public class MultiLogoView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	private FrameLayout singleLogoLayout;
	private ImageView singleHeadLogo;
	private ImageView multiLogoBg;
	/**
	 * The four arrays are indexed in parallel by slot 0..8; slot j of the small and big sets cover
	 * the same position, so only one of the two is shown at a time.
	 */
	private ImageView headLogos[] = new ImageView[9];
	private View logoFrames[] = new View[9];
	private ImageView bigHeadLogos[] = new ImageView[9];
	private View bigLogoFrames[] = new View[9];
	ImageLoadingListener imageLoadingListener;
	int logoCount = 0;
	int logoIndex = 0;
	String logoNames = "";
	private ArrayList<String> currentUrls = new ArrayList<String>();
	private ImageLoadingListener logoLoadingListener;

	public MultiLogoView(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public MultiLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.im_chat_group, this);
		multiLogoBg = (ImageView) findViewById(R.id.multilogo_bg);
		multiLogoBg.setImageResource(R.drawable.head_default_group_bg);

		headLogos[0] = (ImageView) findViewById(R.id.headLogo0);
		headLogos[1] = (ImageView) findViewById(R.id.headLogo1);
		headLogos[2] = (ImageView) findViewById(R.id.headLogo2);
		headLogos[3] = (ImageView) findViewById(R.id.headLogo3);
		headLogos[4] = (ImageView) findViewById(R.id.headLogo4);
		headLogos[5] = (ImageView) findViewById(R.id.headLogo5);
		headLogos[6] = (ImageView) findViewById(R.id.headLogo6);
		headLogos[7] = (ImageView) findViewById(R.id.headLogo7);
		headLogos[8] = (ImageView) findViewById(R.id.headLogo8);

		logoFrames[0] = findViewById(R.id.logoFrame0);
		logoFrames[1] = findViewById(R.id.logoFrame1);
		logoFrames[2] = findViewById(R.id.logoFrame2);
		logoFrames[3] = findViewById(R.id.logoFrame3);
		logoFrames[4] = findViewById(R.id.logoFrame4);
		logoFrames[5] = findViewById(R.id.logoFrame5);
		logoFrames[6] = findViewById(R.id.logoFrame6);
		logoFrames[7] = findViewById(R.id.logoFrame7);
		logoFrames[8] = findViewById(R.id.logoFrame8);

		bigHeadLogos[0] = (ImageView) findViewById(R.id.headLogo0_big);
		bigHeadLogos[1] = (ImageView) findViewById(R.id.headLogo1_big);
		bigHeadLogos[2] = (ImageView) findViewById(R.id.headLogo2_big);
		bigHeadLogos[3] = (ImageView) findViewById(R.id.headLogo3_big);
		bigHeadLogos[4] = (ImageView) findViewById(R.id.headLogo4_big);
		bigHeadLogos[5] = (ImageView) findViewById(R.id.headLogo5_big);
		bigHeadLogos[6] = (ImageView) findViewById(R.id.headLogo6_big);
		bigHeadLogos[7] = (ImageView) findViewById(R.id.headLogo7_big);
		bigHeadLogos[8] = (ImageView) findViewById(R.id.headLogo8_big);

		bigLogoFrames[0] = findViewById(R.id.logoFrame0_big);
		bigLogoFrames[1] = findViewById(R.id.logoFrame1_big);
		bigLogoFrames[2] = findViewById(R.id.logoFrame2_big);
		bigLogoFrames[3] = findViewById(R.id.logoFrame3_big);
		bigLogoFrames[4] = findViewById(R.id.logoFrame4_big);
		bigLogoFrames[5] = findViewById(R.id.logoFrame5_big);
		bigLogoFrames[6] = findViewById(R.id.logoFrame6_big);
		bigLogoFrames[7] = findViewById(R.id.logoFrame7_big);
		bigLogoFrames[8] = findViewById(R.id.logoFrame8_big);

		singleLogoLayout = (FrameLayout) findViewById(R.id.singleLogo);
		singleHeadLogo = (ImageView) findViewById(R.id.singleHeadLogo);

		initImageListener();
	}

	/**
	 * Shows the first count slots and hides the rest. With two to four logos the big slots are
	 * used, with more the small slots. A count below two hides every slot, and the single layout
	 * is expected to cover that case.
	 */
	private void showLogos(int count, ArrayList<String> urls) {

		// Each call starts a new batch: the index and logoNames are cleared, then "url," is
		// appended for every entry.
		logoCount = Math.min(count, 9);
		logoIndex = 0;
		logoNames = "";

		if (urls != null) {
			for (int i = 0; i < urls.size(); i++) {
				logoNames += urls.get(i) + ",";
			}
		}
		// 2~4 张头像使用大图布局，更多时使用小图布局
		for (int j = 0; j < 9; j++) {
			// The loop stops at nine, so extra URLs are ignored; logoCount is clamped to match.
			if ((count >= 2) && (j < count)) {
				if (count <= 4) {
					logoFrames[j].setVisibility(View.GONE);
					bigLogoFrames[j].setVisibility(View.VISIBLE);
					if (urls != null) {
						// urls must hold at least count entries when it is not null,
						// or get(j) throws.
						CommonHelper.displayImageWithListener(bigHeadLogos[j], urls.get(j), logoLoadingListener);
					}
				} else {
					logoFrames[j].setVisibility(View.VISIBLE);
					bigLogoFrames[j].setVisibility(View.GONE);
					if (urls != null) {
						CommonHelper.displayImageWithListener(headLogos[j], urls.get(j), logoLoadingListener);
					}
				}
			} else {
				logoFrames[j].setVisibility(GONE);

				bigLogoFrames[j].setVisibility(GONE);
			}
		}
	}

	/**
	 * Returns true only when both lists are non-empty and equal element by element in order. An
	 * empty list never counts as the same, so an empty list is always applied again. The loop calls
	 * equals on each entry of currentUrls, so it assumes currentUrls holds no null entries.
	 */
	private boolean isSameAsCurrent(ArrayList<String> urls) {
		boolean bool = false;
		if ((this.currentUrls != null) && (urls != null) && (!this.currentUrls.isEmpty()) && (!urls.isEmpty()) && (this.currentUrls.size() == urls.size())) {
			for (int i = 0; i < this.currentUrls.size(); i++) {
				if (!this.currentUrls.get(i).equals(urls.get(i)))
					return bool;
			}
			bool = true;
		}
		return bool;
	}

	private void initImageListener() {
		logoLoadingListener = new MultiLogoLoadingListener(this);
	}

	/**
	 * A null list is ignored. A list equal to the current one is skipped so the images are not
	 * loaded again. For example, three URLs give the big grid with slots 0 to 2 visible.
	 */
	public void setImage(ArrayList<String> urls) {
		if ((urls != null) && (!isSameAsCurrent(urls))) {
			// The list is copied, so later changes by the caller do not affect the comparison on
			// the next call.
			this.currentUrls.clear();
			this.currentUrls.addAll(urls);
			if (urls.size() == 0) {
				singleLogoLayout.setVisibility(View.VISIBLE);
				singleHeadLogo.setImageResource(R.drawable.default_group_logo);
				// Hides every grid slot so old member logos do not show over the single image.
				showLogos(0, null);
			} else if (urls.size() == 1) {
				singleLogoLayout.setVisibility(View.VISIBLE);
				CommonHelper.displayImage(singleHeadLogo, urls.get(0));
				showLogos(0, null);
			} else {
				singleLogoLayout.setVisibility(View.GONE);
				showLogos(urls.size(), urls);
			}
		}
	}

	public void setImageLoadingListener(ImageLoadingListener logoListener) {
		this.imageLoadingListener = logoListener;
	}

}
