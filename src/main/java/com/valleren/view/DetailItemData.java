/*
 * Holds the state of one row in a detail list: key and label, display flags, title and edit
 * styles, listeners and other display values. Almost every member is a plain getter or setter with
 * no side effects. The constructor takes the key, label, required and readonly flags, the styles
 * and a long-click listener, and clears the remaining flags. Equality compares the title style and
 * the key, so List.contains and indexOf match items on those two values.
 */
package com.valleren.view;

import android.view.View;
import android.widget.CompoundButton;

import com.valleren.model.Contact;

/**
 * DetailView item data model<br />
 */
public class DetailItemData {
    private String name = "";
    private Contact contact;
    private String subtitle;
    private String description;
    private boolean required;
    private boolean readonly;
    private boolean hidden;
    private boolean dimmed;
    private boolean removable;
    private boolean clickable;
    private boolean checked;
    private boolean expanded;
    private boolean draggable;
    private boolean pinned;
    private int sortOrder;
    private int iconRes;
    /**
     * Stored and returned as given; this class never invokes these listeners.
     */
    private View.OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * May be null; equals treats two null keys as matching when the title styles match.
     */
    private String key;
    private String label;
	private int position = 0;
	private boolean selectable = false;
	private boolean selected;
	private int colorIndex;
	private int level;
	/**
	 * Style codes passed through to the row view; equals compares titleStyle but not editStyle.
	 */
	private int titleStyle;
	private int editStyle;
	private long itemId;

	private View.OnClickListener longClickListener;
    /**
     * constructor
     * @param key the item key
     * @param label item main name
     * @param required required field
     * @param readonly readonly if true
     * @param titleStyle title style
     * @param editStyle edit style
     * @param longClickListener long click listener
     */
    public DetailItemData(String key, String label,
            boolean required, boolean readonly,
            int titleStyle, int editStyle,View.OnClickListener longClickListener) {
        // Flags that are not passed in are set to false, and sortOrder and iconRes to 0
        // explicitly; checked, expanded, selected, level, colorIndex and itemId keep Java
        // defaults.
        this.key = key;
        this.label = label;
        this.hidden = false;
        this.required = required;
        this.readonly = readonly;
        this.dimmed = false;
        this.titleStyle = titleStyle;
        this.editStyle = editStyle;
        this.removable = false;
        this.clickable = false;
        this.iconRes = 0;
        this.draggable = false;
        this.pinned = false;
        this.sortOrder = 0;
        this.longClickListener = longClickListener;
    }
    
    public String getDescription(){
		return description;
	}
	
	public void setPosition(int position){
		this.position = position;
	}
	
	public void setItemId(long itemId){
    	this.itemId = itemId;
    }
    
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener){
        this.checkedChangeListener = checkedChangeListener;
    }
    
	public final void setName(String name){
		this.name = name;
	}
	
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	
	public boolean isChecked(){
		return this.checked;
	}
	
    public View.OnClickListener getClickListener(){
        return this.clickListener;
    }
    
    public void setLevel(int level){
    	this.level = level;
    }
    
    /**
     * Replaces the listener that was given to the constructor.
     */
    public final void setLongClickListener(View.OnClickListener longClickListener){
		this.longClickListener = longClickListener;
	}
    
	public final void setLabel(final String label){
		this.label = label;
	}
	
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	public final View.OnClickListener getLongClickListener(){
		return this.longClickListener;
	}
	
	public void setColorIndex(int colorIndex){
		this.colorIndex = colorIndex;
	}

	public void setSubtitle(String subtitle){
		this.subtitle = subtitle;
	}
	
	public void setSelectable(boolean selectable){
		this.selectable = selectable;
	}

	public final void setTitleStyle(int style) {
		this.titleStyle = style;
	}
    
	public void setDescription(String description){
		this.description = description;
	}
	
	public final void setRequired(boolean required){
		this.required = required;
	}
	
	public boolean isRemovable(){
        return removable;
    }
	
	public void setDimmed(boolean dimmed){
        this.dimmed = dimmed;
    }
	
	public boolean isClickable(){
        return clickable;
    }
	
	public void setExpanded(boolean expanded){
		this.expanded = expanded;
	}

    /**
     * equal by item key and title style
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof DetailItemData) {
            DetailItemData data = (DetailItemData) o;
            // The guard rejects only a null key here against a non-null key there. A non-null key
            // is compared with equals, which is false against null, so null keys match only null
            // keys. Example: keys "a" and "a" with title styles 1 and 2 are not equal.
            if(this.key != null || data.getKey() == null) {
                return (this.titleStyle == data.getTitleStyle()) && (this.key == null || this.key.equals(data.getKey()));
            }
        }

        return false;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getSortOrder() {
        return sortOrder;
    }
    
	public final String getName() {
		return this.name;
	}
	
	public boolean isHidden() {
	    return hidden;
    }
	
	public int getPosition(){
		return this.position;
	}
	
	public boolean isSelectable(){
		return this.selectable;
	}

    /**
     * get item's key
     */
    public final String getKey() {
        return key;
    }

    public int getLevel(){
    	return this.level;
    }
    
    /**
     * get item's label
     */
    public final String getLabel() {
        return label;
    }
    
    /**
     * if it is required filed
     */
    public final boolean isRequired() {
        return required;
    }

    /**
     * get item is readonly
     */
    public final boolean isReadonly() {
        return readonly;
    }

    /**
     * if it is dimmed
     */
    public boolean isDimmed() {
        return dimmed;
    }

	public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
		return checkedChangeListener;
		
	}
	
	public int getColorIndex(){
		return this.colorIndex;
	}

	public int getEditStyle() {
		return this.editStyle;
		
	}

	public final int getTitleStyle() {
		return this.titleStyle;
	}

	public Contact getContact() {
		return this.contact;
	}

	public boolean isExpanded() {
		return this.expanded;
	}
	
	public String getSubtitle(){
		return this.subtitle;
	}
}
