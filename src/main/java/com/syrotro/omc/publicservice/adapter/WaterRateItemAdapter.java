/*
 * Binds each entry of list to an expandable water-bill row that offers up to three billing-period
 * buttons and shows the amounts of the selected period. getView inflates or reuses the row, writes
 * the user id and address, selects the first period through clickMonth1, and labels the buttons
 * from the records in allList that share the row's user id after trimming. Each clickMonth method
 * restyles the three buttons and passes an index of 0, 1 or 2 to changeMonthValue.
 * changeMonthValue fills the amount fields from the same user's records in allList order, so
 * button N and the amounts it shows come from the same record.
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
import java.util.ArrayList;
import java.util.List;

public class WaterRateItemAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Entries shown as rows, one per position; getCount, getItem and getView all index into this
	 * list, not allList.
	 */
	List<WaterDetails> list;
	/**
	 * Pool searched for each row's billing periods and amounts; only records whose trimmed user id
	 * equals the row's trimmed user id are used, in this list's order.
	 */
	List<WaterDetails> allList;

	private int lastPosition;

	private View lastView;

	private int lastVisibility;

	/**
	 * Padding in pixels given on all four sides to whichever month button is selected.
	 */
	int padding = 6; // 间距

	public WaterRateItemAdapter(Activity activity,
			List<WaterDetails> list, List<WaterDetails> allList) {
		this.activity = activity;
		this.list = list;
		lastPosition = -1;
		this.allList = allList;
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
		// Read before the branch because the text binding and the initial selection below both use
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
			
			// Listeners are attached only when a view is inflated. They read the user id from the
			// row's current text, so they follow the view when it is reused for another row.
			final View rowView = convertView;
			holder.month1Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The row's own root layout is looked up, and the result is cast to
					// LinearLayout.
					LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
					clickMonth1(parentLinearLayout, holder.userIdTextView.getText().toString());
				}
			});
			
			holder.month2Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
					clickMonth2(parentLinearLayout, holder.userIdTextView.getText().toString());
				}
			});
			
			holder.month3Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
					clickMonth3(parentLinearLayout, holder.userIdTextView.getText().toString());
				}
			});
			
			// Stored on the view so the else branch can recover the holder when the list hands the
			// view back for another position.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.userIdTextView.setText(waterDetails.getUserId());
		holder.addressTextView.setText(waterDetails.getAddress());
		// Each bound row starts with the first period selected. The lookup goes through root_id in
		// the row's own view.
		clickMonth1((LinearLayout) convertView.findViewById(R.id.root_id), waterDetails.getUserId());
		
		// i counts the records that match this user. The first three fill the buttons in allList
		// order, and the loop stops at the fourth. With fewer matches, the remaining buttons stay
		// blank.
		int i = 0;
		// Without this reset, a reused view would keep the period labels of the user it showed
		// before.
		holder.month1Button.setText("");
		holder.month2Button.setText("");
		holder.month3Button.setText("");
		
		for (WaterDetails detail : allList) {
			// Both ids are trimmed, so ids differing only by surrounding spaces match; a null user
			// id on either record throws NullPointerException.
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
			// "03.01-04.30": characters 5 to 9 of each part with dashes turned into dots. Only the
			// start year is shown.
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
	 * Marks the first period as selected inside the given row. Its button gets the highlight
	 * drawable, padding and white text, and its layout the selected background; the other two
	 * buttons lose their background and take the #045082 text colour over normal layout
	 * backgrounds. It then writes a marker into selected_value and shows the user's first record.
	 * Every view is found under parentLinearLayout, so it must be the row's root.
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
		// A fixed marker naming the chosen button, not a value taken from the data.
		textView.setText("selected_value_month1");

		changeMonthValue(parentLinearLayout, 0, userId);
	}
	
	/**
	 * Same restyling as clickMonth1 with the second button and layout highlighted, followed by the
	 * amounts of the user's second record, index 1.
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
	 * amounts of the user's third record, index 2.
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
	 * Collects, in allList order, every record whose trimmed user id equals the trimmed userId; an
	 * empty result means none match. The list is rebuilt on every call, so each click scans all of
	 * allList.
	 */
	private List<WaterDetails> getItemListById(String userId) {
		List<WaterDetails> itemList = new ArrayList<WaterDetails>();
		for (WaterDetails waterDetails : allList) {
			if (userId.trim().equals(waterDetails.getUserId().trim())) {
				itemList.add(waterDetails);
			}
		}
		return itemList;
	}

	/**
	 * position is an index into the user's own records. Nothing is changed if the user has fewer
	 * than position + 1 of them.
	 */
	private void changeMonthValue(LinearLayout parentLinearLayout, int position, final String userId) {
		List<WaterDetails> itemList = getItemListById(userId);
		if (position >= itemList.size()) {
			return;
		}
		WaterDetails waterDetails = itemList.get(position);
		TextView waterTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.water_total);
		// fyzj shows the water price total, which is also the first term of the sum below.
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
