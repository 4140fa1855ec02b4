/*
 * Backs a contact ListView with two lists: originalContacts, the unfiltered source, and contacts,
 * what is currently shown. ContactFilter replaces contacts while reading originalContacts. A map
 * from first letter to first position supports letter-index jumps through getPositionForSection.
 * It is rebuilt on construction, on updateContacts and on each notifyDataSetChanged while sections
 * are shown. getView recycles rows through ViewHolder and picks each row's second line, icons, age
 * badge and section header from the adapter's mode flags and the application-wide office state.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valleren.contact.ContactCodeMapper;
import com.valleren.contact.ContactUtils;
import com.valleren.contact.MoodHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Filterable, SectionIndexer {
    /**
     * The unfiltered source list that ContactFilter always searches.
     */
    ArrayList<Contact> originalContacts;
    /**
     * The list currently displayed; getCount, getItem and getView all index into this one.
     */
    ArrayList<Contact> contacts;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the last filter text as upper-cased by ContactFilter. It starts empty, so rows are
     * highlighted against an empty string until a filter runs.
     */
    String filterText = "";
    private boolean onlineMode = true;
    private boolean checkMode = false;
    private boolean showSections = true;
    /**
     * When true, the filter matches substrings of name, getFalph and sort key; when false, it
     * matches only the first character against getTopChar.
     */
    boolean fullSearch = false;
    /**
     * Maps each first letter, or '#', to the position of its first contact in contacts.
     */
    private LinkedHashMap<Character, Integer> sectionPositions;
    /**
     * Converts a contact's online state into an index into MoodHelper's arrays; a negative index
     * is shown as offline.
     */
    private ContactCodeMapper onlineStateMapper;
    /**
     * Sets the section order for getPositionForSection: sections 0 to 25 are 'A' to 'Z' and
     * section 26 is '#'.
     */
    static char[] sectionLetters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', '#' };

    public ContactListAdapter(Context context, ArrayList<Contact> contacts) {
        this(context, contacts, true, false);
    }

    /**
     * Delegates with showSections true and checkMode false, then overrides onlineMode, which the
     * four-argument constructor leaves at its default of true.
     */
    public ContactListAdapter(Context context, ArrayList<Contact> contacts, boolean onlineMode) {
        this(context, contacts, true, false);
        this.onlineMode = onlineMode;
    }

    /**
     * originalContacts and contacts start as the same list object, so the visible and source lists
     * are identical until a filter runs.
     */
    public ContactListAdapter(Context context, ArrayList<Contact> contacts, boolean showSections, boolean checkMode) {
        super();
        this.context = context;
        this.contacts = contacts;
        this.checkMode = checkMode;
        this.showSections = showSections;
        this.originalContacts = this.contacts;
        this.inflater = LayoutInflater.from(context);
        sectionPositions = new LinkedHashMap<Character, Integer>();
        onlineStateMapper = new ContactCodeMapper();
        buildSectionIndex();
    }

    /**
     * 根据成为联系人的时间获取分组标题
     */
    private String getSectionTitle(long sortAuth) {
        // Any positive become-friend time maps to one title, and zero or negative to the other.
        // getView compares the titles of adjacent rows to decide whether a header is shown.
        return sortAuth > 0 ? "新的联系人" : "联系人";
    }

    /**
     * Shows the gender and age badge only when isAgeShow is true and otherwise hides it; a null
     * contact or view leaves everything unchanged. The age text is blank when the mask has ageFlag
     * 0 or the age is 0. For example, gender 1, age 25 and no mask gives the male age background
     * and the text 25. Any gender other than 1 uses the female backgrounds.
     */
    public static void setAgeBadge(Context context, Contact contact, TextView ageView, boolean isAgeShow) {

        // 性别 年龄标签计算
        // 是否是联系人 true 联系人 false 非联系人
        boolean isContact = false;
        // 是否要将年龄写出
        boolean isAge = false;

        if (contact != null && ageView != null) {
            if (isAgeShow) {
                isContact = true;
            }

            if (isContact) {
                if ((contact.getContactMask() != null && contact.getContactMask().getAgeFlag() == 0)||contact.getAge() == 0) {
                    isAge = false;
                } else {
                    isAge = true;
                }

                if (contact.getGender() == 1) {
                    ageView.setBackgroundResource(isAge ? R.drawable.icon_public_gender_man_age : R.drawable.icon_public_gender_man_no_age);
                } else {
                    ageView.setBackgroundResource(isAge ? R.drawable.icon_public_gender_woman_age : R.drawable.icon_public_gender_woman_no_age);
                }

                ageView.setText(isAge ? contact.getAge() + "" : "");
                ageView.setVisibility(View.VISIBLE);
            } else {
                ageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Buckets contact types into three codes that getView compares between neighbouring rows: 1, 2
     * and 5 give 110, 11 gives 109, and everything else gives 108.
     */
    private int getGroupCode(int type) {
        int code;
        if (type == 1 || type == 2 || type == 5) {
            // 已相互添加联系人
            code = 110;
        } else if (type == 11) {
            // 可添加联系人
            code = 109;
        } else {
            code = 108;
        }
        return code;
    }

    /**
     * Gives the header text for a type: types 1 and 2 share one title, 11 has another, and all
     * other types get the third.
     */
    private String getTypeSectionTitle(int type) {
        if (type == 1 || type == 2) {
            // 已相互添加联系人
            return "已相互添加联系人";
        } else if (type == 11) {
            // 可添加联系人
            return "可添加联系人";
        } else {
            // 可邀请联系人
            return "可邀请联系人";
        }
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    /**
     * Replaces only the visible list; originalContacts and the letter index stay as they were
     * until the next notifyDataSetChanged.
     */
    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setFullSearch(boolean fullSearch) {
        this.fullSearch = fullSearch;
    }

    public LinkedHashMap<Character, Integer> getSectionPositions() {
        return sectionPositions;
    }

    /**
     * Points both lists at the same new object, which drops any active filter result, then
     * rebuilds the letter index. It does not notify the list.
     */
    public void updateContacts(ArrayList<Contact> contacts) {
        this.originalContacts = contacts;
        this.contacts = contacts;
        buildSectionIndex();
    }

    /**
     * 构建字母索引：记录每个首字母第一次出现的位置
     */
    public void buildSectionIndex() {
        // On a null or empty list this returns before clearing, so the previous map stays in
        // place.
        if (contacts == null || contacts.size() == 0)
            return;

        sectionPositions.clear();
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i) != null) {
                char topChar = contacts.get(i).getTopChar();
                // Characters outside 'A' to 'Z', including lower case and digits, are grouped
                // under '#'. For example, top chars B, B, D, 7 give {B=0, D=2, #=3}.
                if (topChar > 'Z' || topChar < 'A') {
                    topChar = '#';
                }
                // Only the first position per key is kept, so later rows with the same letter do
                // not move the jump target.
                if (!sectionPositions.containsKey(topChar)) {
                    sectionPositions.put(topChar, i);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call; all filter state lives in this adapter's fields, so
        // every filter instance shares it.
        return new ContactFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return getContact(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // For example, section 1 is 'B' and returns 0 when the map is {B=0, D=2}. Section 2 ('C')
        // has no entry and returns -1, as does any section outside 0 to 26.
        if (section >= 0 && section < sectionLetters.length && sectionPositions.containsKey(sectionLetters[section])) {
            return sectionPositions.get(sectionLetters[section]);
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding here keeps the letter index in step with the list that ContactFilter
        // installs, since publishResults calls this method. With showSections false, the index is
        // not rebuilt.
        if (this.showSections)
            buildSectionIndex();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Contact contact = this.contacts.get(position);
        ViewHolder holder;
        // A new row is inflated once and its child views are cached in a ViewHolder stored as the
        // view's tag; recycled rows reuse that holder. Any property set below therefore stays on a
        // recycled row until it is set again.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.layout_item_contact, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.contactListItemName);
            holder.mobileView = (TextView) convertView.findViewById(R.id.contactListItemMobile);
            holder.logoView = (LXContactLogo) convertView.findViewById(R.id.contactListItemLogo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_contact);
            holder.newMsgView = (TextView) convertView.findViewById(R.id.new_meg);
            holder.cloudIcon = (ImageView) convertView.findViewById(R.id.cloudIcon);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);
            holder.mobileCountView = (TextView) convertView.findViewById(R.id.contactListItemMobileCount);
            holder.sectionText = (TextView) convertView.findViewById(R.id.setctionText);
            holder.name2View = (TextView) convertView.findViewById(R.id.contactListItemName2);
            holder.genderAgeView = (TextView) convertView.findViewById(R.id.tv_gender_age);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // In check mode the checkbox mirrors the contact's isChecked flag.
        if (checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.newMsgView.setVisibility(View.GONE);
            if (this.contacts.get(position).isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        holder.newMsgView.setVisibility(View.GONE);
        ContactUtils.highlightSearchMatch(context, contact, holder.nameView, filterText);

        // Type 0 hides the status line. Otherwise the mapped state index chooses between three
        // displays: offline text, online text with a mood icon when the index is within
        // MoodHelper.MOOD_NAMES, or online text without an icon.
        if (onlineMode) {
            if (this.contacts.get(position).getType() == 0) {
                holder.name2View.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
            } else {
                // 125 表示未知状态，按离线显示
                if (this.contacts.get(position).getOnlineState() < 0 || onlineStateMapper.toIndex(this.contacts.get(position).getOnlineState()) < 0
                        || onlineStateMapper.toIndex(this.contacts.get(position).getOnlineState()) == 125) {
                    holder.name2View.setText("离线");
                    holder.statusIcon.setVisibility(View.GONE);
                } else {
                    if (onlineStateMapper.toIndex(this.contacts.get(position).getOnlineState()) >= 0 
                            && onlineStateMapper.toIndex(this.contacts.get(position).getOnlineState()) < MoodHelper.MOOD_NAMES.length) {
                        holder.name2View.setText("在线");
                        holder.statusIcon.setImageResource(MoodHelper.MOOD_ICONS_2[onlineStateMapper.toIndex(this.contacts.get(position).getOnlineState())]);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.name2View.setText("在线");
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                }
                holder.name2View.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside online mode, the second line shows the real name inside a label prefix, or
            // is hidden when that name is blank.
            if (com.valleren.util.TextUtil.isBlank(this.contacts.get(position).getRealcName())) {
                holder.name2View.setVisibility(View.GONE);
            } else {
                holder.name2View.setVisibility(View.VISIBLE);
                holder.name2View.setText("昵称(" + this.contacts.get(position).getRealcName() + ")");
            }
        }
        
        // In an unassigned office the delete icon slot shows a type marker, with separate
        // drawables for type 0, for type 11 and for all other types.
        if (LXApplication.getInstance().isUnassignedOffice()) {
            if (this.contacts.get(position).getType() == 0) {
                holder.deleteIcon.setImageResource(R.drawable.icon_contact_local);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else if (this.contacts.get(position).getType() == 11) {
                holder.deleteIcon.setImageResource(R.drawable.icon_contact_nofriend_local);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setImageResource(R.drawable.icon_contact_cloud);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        holder.cloudIcon.setVisibility(View.GONE);
        CommonHelper.getDefaultBoyIcon();
        if (this.contacts.get(position).getGender() == 2) {
            CommonHelper.getDefaultGirlIcon();
        }

        // The badge is shown for non-zero types when an office is selected, meaning its id is not
        // -1; otherwise setAgeBadge receives false and hides it.
        if (this.contacts.get(position).getType() != 0 && LXApplication.getInstance().getCurrentOfficeId() != -1) {
            setAgeBadge(context, this.contacts.get(position), holder.genderAgeView, true);
            holder.genderAgeView.setVisibility(View.VISIBLE);
        } else {
            setAgeBadge(context, this.contacts.get(position), holder.genderAgeView, false);
        }

        holder.logoView.bindContactWithCorner(LXApplication.getInstance().getCurrentOfficeId(), this.contacts.get(position).getcAccountId(), this.contacts.get(position).getcLogo(), true);
        if (!showSections) {
            holder.sectionLayout.setVisibility(View.GONE);
        }
        // In this mode and the unassigned-office mode, a header shows only where a row's group
        // differs from the row above, and row 0 always shows its header. For example,
        // become-friend times 5, 3, 0 show headers at rows 0 and 2.
        if (onlineMode) {
            long sortAuth = this.contacts.get(position).getTimeBecomeFriend();
            if (sortAuth > 0) {
                convertView.setBackgroundResource(R.drawable.list_selector_blue_gray);
            } else {
                convertView.setBackgroundResource(R.drawable.list_selector_blue);
            }
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionText.setText(getSectionTitle(sortAuth));
            if (position - 1 >= 0) {
                long lastSortAuth = this.contacts.get(position - 1).getTimeBecomeFriend();
                if (getSectionTitle(sortAuth).equals(getSectionTitle(lastSortAuth))) {
                    holder.sectionLayout.setVisibility(View.GONE);
                } else {
                    holder.sectionLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (LXApplication.getInstance().isUnassignedOffice()) {
            // Rows are grouped by getGroupCode; for example, types 1, 2, 11 show headers at rows 0
            // and 2.
            int type = this.contacts.get(position).getType();
            int groupCode = getGroupCode(type);
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionText.setText(getTypeSectionTitle(type));
            if (position - 1 >= 0) {
                int lastType = this.contacts.get(position - 1).getType();
                int lastGroupCode = getGroupCode(lastType);
                if (groupCode == lastGroupCode) {
                    holder.sectionLayout.setVisibility(View.GONE);
                } else {
                    holder.sectionLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
