/*
 * Reads the plot_create.xml asset with a pull parser into a list of PlotCreate entries, each
 * holding its PlotCreateSpecial sub-entries. The entry and sub-entry being built live in local
 * variables. An app start tag opens an entry, subtype opens a sub-entry, child tags fill whichever
 * one is open, and the matching end tags attach them. getPlotCreate and getPlotCreates parse the
 * asset again on every call, with no caching.
 */
package com.valleren.lx.happyplot;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlotCreateLoader
{
    /**
     * Linear search by id. When the list is empty or no id matches, the result is a new PlotCreate
     * with default fields rather than null.
     */
    public static PlotCreate getPlotCreate(Context c, long id)
    {
        ArrayList<PlotCreate> plotCreates = getPlotCreates(c);
        PlotCreate pCreate = new PlotCreate();

        if (null == plotCreates || plotCreates.size() <= 0)
        {
            return pCreate;
        } else
        {
            for (int i = 0; i < plotCreates.size(); i++)
            {
                if (plotCreates.get(i).getId() == id)
                    return plotCreates.get(i);
            }
        }

        return pCreate;
    }

    public static ArrayList<PlotCreate> getPlotCreates(Context c)
    {
        return loadPlotCreates(c);
    }

    /**
     * 解析plot create xml配置文件
     */
    public static ArrayList<PlotCreate> loadPlotCreates(Context c)
    {
        // Starts empty, so a failure to open the asset returns an empty list.
        ArrayList<PlotCreate> plotCreates = new ArrayList<PlotCreate>();
        PlotCreate pCreate = null;
        ArrayList<PlotCreateSpecial> pcSpecials = null;
        PlotCreateSpecial pcSpecial = null;

        try
        {
            XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlParser.setInput(c.getResources().getAssets().open("plot_create.xml"), "utf-8");

            int parserEvent = xmlParser.getEventType();
            String ptag = "";

            while (parserEvent != XmlPullParser.END_DOCUMENT)
            {
                switch (parserEvent)
                {
                    case XmlPullParser.START_DOCUMENT:
                        // Nothing has been added at document start, so this only resets the list
                        // to empty.
                        plotCreates = new ArrayList<PlotCreate>();
                        break;
                    case XmlPullParser.START_TAG:
                        ptag = xmlParser.getName();
                        if (ptag.equals("app"))
                        {
                            pCreate = new PlotCreate();
                            // The id is taken from the first attribute by position, not by name,
                            // so attribute order in the asset matters. A number that does not
                            // parse throws NumberFormatException, which neither catch below
                            // handles, so it reaches the caller.
                            pCreate.setId(Long.parseLong(xmlParser.getAttributeValue(0)));
                        } else if (ptag.equals("name"))
                        {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the END_TAG case never sees these leaf elements. name,
                            // themeTitle, addressType and remarkTitle need an open app element,
                            // because pCreate is null outside one.
                            pCreate.setTitle(xmlParser.nextText());
                        } else if (ptag.equals("themeTitle"))
                        {
                            pCreate.setThemeTitle(xmlParser.nextText());
                        } else if (ptag.equals("addressType"))
                        {
                            pCreate.setAddressType(Integer.parseInt(xmlParser.nextText()));
                        } else if (ptag.equals("remarkTitle"))
                        {
                            pCreate.setRemarkTitle(xmlParser.nextText());
                        } else if (ptag.equals("subchannel"))
                        {
                            // A subchannel tag starts a new sub-entry list. An app without one
                            // keeps null from the previous app's reset and stores that null as its
                            // list.
                            pcSpecials = new ArrayList<PlotCreateSpecial>();
                        } else if (ptag.equals("subtype"))
                        {
                            // Like the app id, the subtype id is read from the first attribute by
                            // position.
                            pcSpecial = new PlotCreateSpecial();
                            pcSpecial.setId(Long.parseLong(xmlParser.getAttributeValue(0)));
                        } else if (ptag.equals("title"))
                        {
                            pcSpecial.setTitle(xmlParser.nextText());
                        } else if (ptag.equals("orderType"))
                        {
                            pcSpecial.setOrderType(Integer.parseInt(xmlParser.nextText()));

                        } else if (ptag.equals("contentArr"))
                        {
                            // The comma lists use String.split, so "1,2,3" gives three strings,
                            // spaces around items are kept, and trailing empty items are dropped.
                            pcSpecial.setContentArr(xmlParser.nextText().split(","));
                        } else if (ptag.equals("contentChangeArr"))
                        {
                            pcSpecial.setContentChangeArr(xmlParser.nextText().split(","));
                        } else if (ptag.equals("maxNumArr"))
                        {
                            pcSpecial.setMaxNumArr(xmlParser.nextText().split(","));

                        } else if (ptag.equals("existNumArr"))
                        {
                            pcSpecial.setExistNumArr(xmlParser.nextText().split(","));
                        } else if (ptag.equals("minNumArr"))
                        {
                            pcSpecial.setMinNumArr(xmlParser.nextText().split(","));
                        } else if (ptag.equals("lineNum"))
                        {
                            pcSpecial.setLineNum(Integer.parseInt(xmlParser.nextText()));
                        }

                        else if (ptag.equals("isSameWidth"))
                        {
                            // Boolean.parseBoolean gives true only for "true" in any letter case;
                            // any other text, including "1", gives false.
                            pcSpecial.setSameWidth(Boolean.parseBoolean(xmlParser.nextText()));
                        }

                        else if (ptag.equals("isShowCustom"))
                        {
                            pcSpecial.setShowCustom(Boolean.parseBoolean(xmlParser.nextText()));
                        }

                        else if (ptag.equals("customContent"))
                        {
                            String text = xmlParser.nextText();
                            pcSpecial.setCustomContent(text);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tempTag = xmlParser.getName();
                        if (tempTag.equals("app"))
                        {
                            // Closing an app attaches the collected sub-entries, adds the entry,
                            // then clears all three builders so the next app starts fresh.
                            pCreate.setPlotCreateSpecialArr(pcSpecials);
                            plotCreates.add(pCreate);
                            pcSpecial = null;
                            pcSpecials = null;
                            pCreate = null;
                        } else if (tempTag.equals("subtype"))
                        {
                            // Each closed subtype is appended to the current list, so a subchannel
                            // must come before the first subtype or pcSpecials is null here.
                            pcSpecials.add(pcSpecial);
                        }
                        break;
                }
                parserEvent = xmlParser.next();
            }

        } catch (XmlPullParserException e)
        {
            // Parse errors are only printed, and entries completed before the error stay in the
            // returned list.
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return plotCreates;
    }
}
