/*
 * Serializable holder for one gift-quantity choice, with a count, its display text and a selection
 * flag, all reached through plain getters and setters. The two-argument constructor leaves the
 * flag false until setSelected changes it.
 */
package com.valleren.flower;

import java.io.Serializable;

public class GiftSelectNumModel implements Serializable
{
	private static final long serialVersionUID = 8238901687252860473L;

	private String describeText;
	private int giftNum;
	private boolean isSelected;

	public GiftSelectNumModel()
	{
		super();
	}

	public GiftSelectNumModel(int giftNum, String describeText)
	{
		super();
		this.giftNum = giftNum;
		this.describeText = describeText;
	}

	public String getDescribeText()
	{
		return describeText;
	}

	public int getGiftNum()
	{
		return giftNum;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setDescribeText(String describeText)
	{
		this.describeText = describeText;
	}

	public void setGiftNum(int giftNum)
	{
		this.giftNum = giftNum;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

}
