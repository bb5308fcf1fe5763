/*
 * Binds each entry of list to an expandable water-bill row with up to three billing-period buttons
 * and the amounts of the selected period, taking both the rows and the periods from this one list.
 * getView inflates or reuses the row, selects the first period through clickMonth1, stores the
 * row's user id in the holder for the click listeners, and labels the buttons from list entries
 * sharing that user id after trimming. Each clickMonth method restyles the buttons and passes an
 * index of 0, 1 or 2 to changeMonthValue. changeMonthValue walks list to that user's matching
 * entry, so several rows of one user show the same three periods.
 */
package com.syrotro.omc.publicservice.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.publicservice.R;

import java.text.DecimalFormat;
import java.util.List;

public class WaterRateListDetailsItemAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Supplies both the rows and the records searched for periods and amounts; matching is by
	 * trimmed user id, in list order.
	 */
	List<WaterDetails> list;

	/**
	 * Padding in pixels given on all four sides to whichever month button is selected.
	 */
	int padding = 6; // 间距

	public WaterRateListDetailsItemAdapter(Activity activity,
			List<WaterDetails> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position in list.
		return position;
	}

	/*
	 * 扩展项的视图
	 */
	public class ViewHolder {
		TextView userIdTextView;
		TextView sfzqTextView;
		TextView addressTextView;
		/**
		 * The user id bound last; the listeners read it at click time, so a reused view acts on
		 * its current row rather than the one it was inflated for.
		 */
		String userId;

		TextView allTotalTextView;
		TextView fyzjTextView;
		TextView waterTotalTextView;
		TextView sewagePriceTextView;
		TextView rubbishPriceTextView;
		Button month1Button;
		Button month2Button;
		Button month3Button;
		LinearLayout month1LinearLayout;
		LinearLayout month2LinearLayout;
		LinearLayout month3LinearLayout;

	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		// Read before the branch because the selection reset below and the text binding both use
		// it.
		final WaterDetails waterDetails = list.get(position);
		if (convertView == null) {
			// With a null root, the layout's root layout attributes are not turned into layout
			// parameters here; the list view assigns its own when it adds the row.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.water_rate_details_expand, null);
			holder = new ViewHolder();
			holder.userIdTextView = (TextView) convertView
					.findViewById(R.id.user_id);
			holder.addressTextView = (TextView) convertView
					.findViewById(R.id.address);
			holder.allTotalTextView = (TextView) convertView
					.findViewById(R.id.all_total);
			holder.fyzjTextView = (TextView) convertView
					.findViewById(R.id.fyzj);
			holder.waterTotalTextView = (TextView) convertView
					.findViewById(R.id.water_total);
			holder.sewagePriceTextView = (TextView) convertView
					.findViewById(R.id.sewage_price);
			holder.rubbishPriceTextView = (TextView) convertView
					.findViewById(R.id.rubbish_price);
			holder.month1Button = (Button) convertView.findViewById(R.id.month1_button);
			holder.month2Button = (Button) convertView.findViewById(R.id.month2_button);
			holder.month3Button = (Button) convertView.findViewById(R.id.month3_button);
			holder.month1LinearLayout = (LinearLayout) convertView.findViewById(R.id.month1_linear_layout);
			holder.month2LinearLayout = (LinearLayout) convertView.findViewById(R.id.month2_linear_layout);
			holder.month3LinearLayout = (LinearLayout) convertView.findViewById(R.id.month3_linear_layout);
			
			// Listeners are attached only when a view is inflated. They act on this view's root
			// and read the user id last bound to the holder, so they follow the row the view is
			// reused for.
			final LinearLayout rootLinearLayout = (LinearLayout) convertView.findViewById(R.id.root_id);
			holder.month1Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The root of this row view, cast to LinearLayout.
					LinearLayout parentLinearLayout = rootLinearLayout;
					clickMonth1(parentLinearLayout, holder.userId);
				}
			});
			
			holder.month2Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout parentLinearLayout = rootLinearLayout;
					clickMonth2(parentLinearLayout, holder.userId);
				}
			});
			
			holder.month3Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout parentLinearLayout = rootLinearLayout;
					clickMonth3(parentLinearLayout, holder.userId);
				}
			});
			
			// Both branches pass the id straight from waterDetails, so this call does not depend
			// on holder.userId, which is only set further down.
			clickMonth1((LinearLayout) convertView.findViewById(R.id.root_id), waterDetails.getUserId());

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A reused view may still highlight another period and its amounts, so the selection
			// is reset to the first.
			clickMonth1((LinearLayout) convertView.findViewById(R.id.root_id), waterDetails.getUserId());
		}
		// Must be refreshed on every bind, because the listeners read this field rather than the
		// text view.
		holder.userId = waterDetails.getUserId();
		holder.userIdTextView.setText(waterDetails.getUserId());
		holder.addressTextView.setText(waterDetails.getAddress());
		// Reset because a reused view keeps its earlier labels and the loop below may fill fewer
		// than three.
		holder.month1Button.setText("");
		holder.month2Button.setText("");
		holder.month3Button.setText("");
		
		int i = 0;
		
		// Scans the same list that supplies the rows; the first three entries with this user id
		// label the buttons, and a fourth ends the scan.
		for (WaterDetails detail : list) {
			// Both ids are trimmed, so ids differing only by surrounding spaces match; a null user
			// id on either entry throws NullPointerException.
			if (!waterDetails.getUserId().trim().equals(detail.getUserId().trim())) {
				continue;
			}
			i++;
			if (i > 3) {
				break;
			}
			String sfzq = detail.getSfzq();
			// The period string is split on a separator read from the string resources; the code
			// below needs at least two parts, each at least ten characters long, or the indexing
			// throws.
			String[] sfzqs = sfzq.split(activity.getString(R.string.publicservice_water_number_spilt_hint));
			String startYear = sfzqs[0].substring(0, 4);
			// For parts "2015-03-01" and "2015-04-30" the label is "2015", a line break, then
			// "03.01-04.30": characters 5 to 9 of each part with dashes turned into dots.
			String value = startYear + "\n"
					+ sfzqs[0].substring(5, 10).replace("-", ".") + "-"
					+ sfzqs[1].substring(5, 10).replace("-", ".");
			if (i == 1) {
				holder.month1Button.setText(value);
			} else if (i == 2) {
				holder.month2Button.setText(value);
			} else if (i == 3) {
				holder.month3Button.setText(value);
			}
		}
		return convertView;
	}
	
	/**
	 * Marks the first period as selected inside the given row: highlight drawable, padding and
	 * white text on its button, the selected background on its layout, and #045082 text over
	 * normal backgrounds for the other two. It then writes a marker into selected_value and shows
	 * the user's first entry. Every view is found under parentLinearLayout, so it must be the
	 * row's root.
	 */
	public void clickMonth1(LinearLayout parentLinearLayout, final String userId) {
		Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
		Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
		Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);

		LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
		LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
		LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

		month1Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month2Button.setBackgroundDrawable(null);
		month3Button.setBackgroundDrawable(null);

		// Set after the background, since assigning a background drawable can replace the view's
		// padding with the drawable's own.
		month1Button.setPadding(padding, padding, padding, padding);
		month1Button.setTextColor(Color.WHITE);
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);

		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		
		
		TextView textView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
		textView.setText("selected_value_month1");

		changeMonthValue(parentLinearLayout, 0, userId);
	}
	
	/**
	 * Same restyling as clickMonth1 with the second button and layout highlighted, followed by the
	 * amounts of the user's second entry, index 1.
	 */
	public void clickMonth2(LinearLayout parentLinearLayout, final String userId) {
		Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
		Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
		Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);

		LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
		LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
		LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

		month1Button.setBackgroundDrawable(null);
		month2Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month3Button.setBackgroundDrawable(null);

		month2Button.setPadding(padding, padding, padding, padding);
		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		month2Button.setTextColor(Color.WHITE);
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);

		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		
		
		TextView textView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
		textView.setText("selected_value_month2");		
		
		 changeMonthValue(parentLinearLayout, 1, userId);
	}
	
	/**
	 * Same restyling as clickMonth1 with the third button and layout highlighted, followed by the
	 * amounts of the user's third entry, index 2.
	 */
	public void clickMonth3(LinearLayout parentLinearLayout, final String userId) {
		Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
		Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
		Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);

		LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
		LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
		LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

		month1Button.setBackgroundDrawable(null);
		month2Button.setBackgroundDrawable(null);
		month3Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);

		month3Button.setPadding(padding, padding, padding, padding);
		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		month3Button.setTextColor(Color.WHITE);
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		
		TextView textView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
		textView.setText("selected_value_month3");	
		
		changeMonthValue(parentLinearLayout, 2, userId);
	}
	

	/**
	 * position counts the entries of list that share userId, after trimming. The amounts come
	 * from that entry; if the user has no such entry, nothing is changed.
	 */
	private void changeMonthValue(LinearLayout parentLinearLayout, int position, final String userId) {
		WaterDetails waterDetails = null;
		int index = 0;
		// Only this user's entries advance index, and the check comes before the increment, so
		// position 0 picks the first match. With entries for users A, B, A, A and position 2, the
		// fourth entry overall is chosen.
		for (WaterDetails detail : list) {
			if (!userId.trim().equals(detail.getUserId().trim())) {
				continue;
			}
			if (index == position) {
				waterDetails = detail;
				break;
			}
			index++;
		}
		if (waterDetails == null) {
			return;
		}
		TextView waterTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.water_total);
		waterTotalTextView.setText(waterDetails.getWaterTotal());
		TextView fyzjTextView = (TextView) parentLinearLayout.findViewById(R.id.fyzj);
		fyzjTextView.setText(waterDetails.getWaterPriceTotal());
		TextView rubbishPriceTextView = (TextView) parentLinearLayout.findViewById(R.id.rubbish_price);
		rubbishPriceTextView.setText(waterDetails.getRubbishPrice());
		TextView sewagePriceTextView = (TextView) parentLinearLayout.findViewById(R.id.sewage_price);
		sewagePriceTextView.setText(waterDetails.getSewagePrice());
		
		// The "#.00" pattern always prints two decimals but no leading zero: 12.5 + 3 + 4.25 gives
		// "19.75", while a sum of 0.5 gives ".50".
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		// Each amount string must parse as a number; otherwise parseDouble throws, and the four
		// fields above keep their new text while all_total keeps its old one.
		double allTotal = Double.parseDouble(waterDetails.getWaterPriceTotal()) + Double.parseDouble(waterDetails.getRubbishPrice())
				+ Double.parseDouble(waterDetails.getSewagePrice());
		TextView allTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.all_total);
		allTotalTextView.setText(decimalFormat.format(allTotal));
	}

}
