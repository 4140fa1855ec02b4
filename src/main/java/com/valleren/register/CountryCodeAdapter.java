/*
 * Lists countries with their dialing codes, grouping rows under letter headers taken from each
 * entry's pinyin initial, and supports fast-scroll section lookup and text filtering.
 * buildSectionIndex maps each letter (or '#') to the first position carrying that initial, and
 * getPositionForSection, getSectionForPosition and getView all read that map. CountryCodeFilter
 * writes filterText and replaces countries with its results, while filteredCountries keeps the
 * constructor's list that each filter pass searches. getView shows headers only while unfiltered
 * and highlights matched text in red while filtered.
 */
package com.valleren.register;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * 国家和电话区号适配器
 */
public class CountryCodeAdapter extends BaseAdapter implements Filterable,
		SectionIndexer {
	private LayoutInflater inflater;
	/**
	 * List currently shown; the filter replaces it with its results, so getCount and getView
	 * follow it.
	 */
	ArrayList<RegCountryCode> countries;
	/**
	 * Upper-cased constraint of the last filter pass; empty means unfiltered, which enables
	 * section headers and disables highlighting.
	 */
	String filterText = "";
	/**
	 * Section key ('A'-'Z' or '#') to the first position in countries with that initial.
	 */
	private HashMap<Character, Integer> sectionIndexMap;
	/**
	 * The full list passed to the constructor; every filter pass searches it, and an empty
	 * constraint restores it as countries.
	 */
	ArrayList<RegCountryCode> filteredCountries;
	/**
	 * Section order for getPositionForSection: index 0 is 'A', 25 is 'Z', 26 is '#'.
	 */
	static char[] sectionLetters = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
			'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
			'V', 'W', 'X', 'Y', 'Z', '#' };

	public CountryCodeAdapter(Context context, ArrayList<RegCountryCode> countries) {
		super();
		this.countries = countries;
		this.filteredCountries = this.countries;
		this.inflater = LayoutInflater.from(context);
		this.sectionIndexMap = new HashMap<Character, Integer>();
		buildSectionIndex();
	}

    /**
     * Returns all section start positions in ascending order, or null when no section is indexed;
     * e.g. A at 0, B at 5, '#' at 40 gives {0, 5, 40}.
     */
    private int[] getSectionStartPositions() {
        if (sectionIndexMap != null && sectionIndexMap.size() > 0) {
            ArrayList<Integer> indexList = new ArrayList<Integer>(sectionIndexMap.values());
            Collections.sort(indexList);
            int[] head = new int[indexList.size()];
            for (int i = 0; i < indexList.size(); i++) {
                head[i] = indexList.get(i);

            }
            return head;
        }
        return null;
    }
	
	 /**
	  * Returns early on a null or empty list, leaving the previous map untouched; otherwise it
	  * rebuilds from scratch and skips null entries.
	  */
	 public void buildSectionIndex() {
	        if (null == countries || countries.size() == 0) return;
	        sectionIndexMap.clear();
	        for (int i = 0; i < countries.size(); i++) {
	        	if (countries.get(i) == null)
	        		continue;
	            char key =  countries.get(i).getCountryName_pinyin();
	            // Any initial outside 'A'..'Z', lower case included, is grouped under '#'.
	            if (!(key <= 'Z' && key >= 'A')) {
	            	key = '#';
	            }
	            if (!sectionIndexMap.containsKey(key)) {
	                sectionIndexMap.put(key, i);
	            }
	            // Once all 27 keys are present no later entry can add a key, so the scan stops.
	            if (sectionIndexMap.size() == 27) { // 26个字母外加一个#代号
	                break;
	            }
	        }
	    }
	
	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Filter getFilter() {
		return new CountryCodeFilter(this);
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section or a letter with no countries gives -1.
		if (section < 0 || section >= sectionLetters.length) {
			return -1;
		}
		if (sectionIndexMap.containsKey(sectionLetters[section])) {
			return sectionIndexMap.get(sectionLetters[section]);
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = -1;
        if (position >= 0 && position < getCount()) {
            int[] sectionStartPositions = getSectionStartPositions();
            // A hit yields the index of the section starting exactly there; a miss returns
            // -(insertion point)-1, so -section-2 is the start just before. E.g. starts {0, 5,
            // 40}, position 7: search gives -3, so 3-2=1, the section starting at 5.
            section = Arrays.binarySearch(sectionStartPositions, position);
            if (section < 0) section = -section - 2;
        }
        return section;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call regardless of convertView, so a new holder is
		// built each time.
		convertView = inflater.inflate(R.layout.login_countrycode_item, null);
		CountryCodeViewHolder holder = new CountryCodeViewHolder(this);
		holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
		holder.codeText = (TextView) convertView.findViewById(R.id.textView2);
		holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);
		holder.sectionText = (TextView) convertView.findViewById(R.id.setctionText);
		// If reading the initial throws, the row falls back to the '#' group.
		char s = '#';
		try {
			s = countries.get(position).getCountryName_pinyin();
			if (!(s <= 'Z' && s >= 'A')) {
				s = '#';
			}
		} catch (Exception e) {
		}
		// The header appears only on the first row of its section and only while unfiltered, since
		// map positions come from the full list.
		if (sectionIndexMap.get(s) != null && sectionIndexMap.get(s) == position && TextUtil.isBlank(filterText)) {
			holder.sectionText.setText(s + "");
			holder.sectionLayout.setVisibility(View.VISIBLE);
		} else {
			holder.sectionLayout.setVisibility(View.GONE);
		}
		String name = countries.get(position).getCountryName();
		String code = countries.get(position).getCountryCode();
		
		// 高亮显示匹配项的文字
		if (!filterText.equals("") && name.toUpperCase().indexOf(filterText) >= 0 && name.toUpperCase().indexOf(filterText) + filterText.length() <= name.length()) {
			SpannableString styledText = new SpannableString(name);
			styledText.setSpan(new ForegroundColorSpan(Color.RED), name.toUpperCase().indexOf(filterText),
					name.toUpperCase().indexOf(filterText) + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nameText.setText(styledText);
		} else {
			holder.nameText.setText(name);
		}
		
		// Same first-match red highlight, applied to the dialing code.
		if (!filterText.equals("") && code.toUpperCase().indexOf(filterText) >= 0 && code.toUpperCase().indexOf(filterText) + filterText.length() <= code.length()) {
			SpannableString styledText = new SpannableString(code);
			styledText.setSpan(new ForegroundColorSpan(Color.RED), code.toUpperCase().indexOf(filterText),
					code.toUpperCase().indexOf(filterText) + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.codeText.setText(styledText);
		} else {
			holder.codeText.setText(code);
		}
		return convertView;
	}

}
