/*
 * A contacts provider for Robolectric tests, built on one static list that all its methods share.
 * install empties the list and registers the class at the contacts authority, so it must run
 * before add in each test. add appends name and number pairs. query turns the list into a
 * MatrixCursor shaped by the caller's projection, and only for the Phone table path. Every write
 * method throws, so the app can only read what the test put in.
 */
package com.valleren.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's contacts provider, which Robolectric does not have: the phone numbers of the people
 * a test puts in the phone book, served at ContactsContract's authority as the Phone table (one
 * row a number), which ContactLoader reads.
 */
public class PhoneBook extends ContentProvider {
	/**
	 * Each entry is {name, number}. The list is static so that the instance Robolectric creates
	 * sees what tests add through the static methods.
	 */
	private static final List<String[]> people = new ArrayList<String[]>();

	/** Empties the phone book and serves it to the app. */
	static void install() {
		// Clearing before registering keeps people added by an earlier test in the same JVM out of
		// this test's phone book.
		people.clear();
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
	}

	/** Puts a person with one mobile number in the phone book. */
	static void add(String name, String number) {
		people.add(new String[] {name, number});
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Only the path is compared, so any other table of the authority gets null, not an empty
		// cursor.
		if (!Phone.CONTENT_URI.getPath().equals(uri.getPath())) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		List<String[]> sorted = new ArrayList<String[]>(people);
		// Rows come out in name order whatever sortOrder asks for; the selection arguments are
		// ignored as well.
		sorted.sort((a, b) -> a[0].compareTo(b[0]));
		for (String[] person : sorted) {
			// The id is the position in insertion order plus one, so the first person added is
			// contact 1 wherever sorting puts them. Arrays compare by identity, so two people with
			// equal name and number still get distinct ids.
			long id = people.indexOf(person) + 1;
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// Worked case: projection {NUMBER, DISPLAY_NAME, "_id"} for the second person
				// added gives {their number, their name, 0}, because every unknown column gets 0.
				switch (projection[i]) {
				case Phone.CONTACT_ID:
				case Phone.RAW_CONTACT_ID:
					row[i] = id;
					break;
				case Phone.NUMBER:
					row[i] = person[1];
					break;
				case Phone.DISPLAY_NAME:
				case "sort_key":
					row[i] = person[0];
					break;
				case Phone.IS_PRIMARY:
					// Each person has exactly one number, so every row is marked primary.
					row[i] = 1;
					break;
				default:
					row[i] = 0;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// The same item type is given for every uri.
		return Phone.CONTENT_ITEM_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("the phone book is read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the phone book is read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the phone book is read only");
	}
}
