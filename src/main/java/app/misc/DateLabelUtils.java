/*
 * Static helpers for label lookups, toasts and dates, plus callback implementations for several
 * interfaces. The two label lookups each open the app database, query the labels table by one
 * column, and close both the cursor and the database. They then fall back to another value when no
 * usable label text is found, and ordinalSuffix builds on getLabelName. The date helpers use
 * Calendar and SimpleDateFormat in the default locale and time zone, with zero-based months. Among
 * the instance methods, only newInstance reads kind.
 */
package app.misc;

import com.queue.user.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import async.TaskFactory;

import common.DigestHolder;
import common.ModuleSelection;

import compat.SystemInsets;
import compat.ViewSupport;

import database.DatabaseOpenHelper;

import engine.ResourceHolder;

import gif.AnimatedImage;
import gif.FrameLoader;

import load.EncodeOptions;
import load.FileEncoder;

import models.LanguageItem;

import modules.VersionPolicy;
import modules.VersionSource;

import output.TextOutput;

import padding.InsetsListener;
import padding.RelativePadding;

import pool.PoolFactory;

import tasks.SuccessStep;
import tasks.TaskHandle;

import trace.StackTrimmer;

import util.BufferFiles;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.WeakHashMap;

public final class DateLabelUtils implements SuccessStep, StackTrimmer, InsetsListener,
        PoolFactory, VersionPolicy, FileEncoder {
			
	/**
	 * Chooses what newInstance builds: 9 gives a SHA-256 digest holder, any other value a new
	 * ArrayList.
	 */
	public final int kind;
	public static DateLabelUtils primaryInstance;      
	public static DateLabelUtils secondaryInstance;


	public DateLabelUtils(int kind) {
		this.kind = kind;
	}
			
	/**
	 * Looks up the row whose Id column equals labelId. With no row the id itself is returned, with
	 * a row but empty label text a single space, and an exception while reading the label also
	 * yields the id.
	 */
	public static String getLabelName(Context context, String labelId) {
		DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(context);
		SQLiteDatabase sq_db = databaseOpenHelper.getReadableDatabase();
		LanguageItem languageItem = null;
		Cursor cursor = null;
		try {
			cursor = sq_db.query("labels", new String[]{"LangId", "Id", "LabelName", "LabelId"},
					"Id=?", new String[]{labelId}, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				languageItem = new LanguageItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
				cursor.close();
			}
		} finally {
			if (cursor != null) cursor.close();
			// A new helper and database are opened on every call and closed here, even when the
			// query throws.
			sq_db.close();
		}

		String labelName = labelId;
		try {
			if (languageItem != null) {
				if (!TextUtils.isEmpty(languageItem.getLabel())) {
					labelName = languageItem.getLabel();
				} else {
					System.out.println("#@ LABEL CHECK m_category_name null " + languageItem.getLabel());
					labelName = " ";
				}
			}
		} catch (Exception e) {
			labelName = labelId;
		}
		
		return labelName;
	}


	/**
	 * Inflates the custom toast layout and picks its background by type: 1 is blue, 2 is orange,
	 * any other value is green; the toast uses the short duration.
	 */
	public static void showToast(int type, Context ctx, String ToastText) {

		LayoutInflater inflater = LayoutInflater.from(ctx);
		@SuppressLint("InflateParams")
		View layout = inflater.inflate(R.layout.toast_layout, null);

		// Get reference to the TextView in the layout
		TextView text = (TextView) layout.findViewById(R.id.toast_text);

		// Set the text for the TextView
		text.setText(ToastText);
		if (type == 1) text.setBackgroundResource(R.drawable.button_blue_toast);
		else if (type == 2) text.setBackgroundResource(R.drawable.button_orange_toast);
		else text.setBackgroundResource(R.drawable.button_green_toast);

		// Create a new Toast object
		Toast toast = new Toast(ctx);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);

		// Display the toast
		toast.show();
	}

	
	/**
	 * Month is zero-based, as Calendar.set expects. The second Calendar is created after the first
	 * and set keeps its own time of day, so today's date is not before now and returns true.
	 */
	public static boolean isDateTodayOrLater(int year, int month, int day) {
		Calendar currentDateTime = Calendar.getInstance();
		Calendar specifiedDateTime = Calendar.getInstance();
		specifiedDateTime.set(year, month, day);
		if (specifiedDateTime.before(currentDateTime)) {
			System.out.println("find " + "false");
			return false;
		} else {
			System.out.println("find " + "true");
			return true;
		}
	}
	
	/**
	 * Parses MM-dd-yyyy and formats it back in the same pattern, so single-digit parts gain
	 * leading zeros. Parsing is lenient by default, so month 13 rolls into January of the
	 * following year; text that does not parse is returned unchanged.
	 */
	public static String normalizeDate(String dt) {
		DateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		Date date = null;
		try {
			date = sdf.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
			return dt;
		}
		String currenttime = sdf.format(date);
		TextOutput.printJoined("#@ Join current time : ", currenttime, System.out);

		return currenttime;
	}

	/**
	 * Parses dd-MM-yyyy and returns the full weekday name in the default locale; a string that
	 * does not parse is returned as it is.
	 */
	public static String dayOfWeek(String dt) {
		DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date date = null;
		try {
			date = sdf.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
			return dt;
		}
		DateFormat outFormat = new SimpleDateFormat("EEEE");
		String goal = outFormat.format(date);
		return goal;
	}
	
	/**
	 * Month is zero-based and day only seeds the calendar; month 1 gives 29 in a leap year and 28
	 * otherwise.
	 */
	public static int daysInMonth(int year, int month, int day) {

		GregorianCalendar calendar = new GregorianCalendar(year, month, day);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		System.out.println("Days in month :" + days);
		return days;
	}

	public static String ordinalSuffix(Context ct, int day) {

		// 11 to 13 take "th" although they end in 1 to 3: 12 gives "th", 22 gives "nd". The suffix
		// text comes from getLabelName, so a missing row returns the id string itself.
		if (day >= 11 && day <= 13) { 	
			return getLabelName(ct, "th");
		}

		switch (day % 10) {
			case 1: 
			{
				return getLabelName(ct, "st");
			}

			case 2: 
			{
				return getLabelName(ct, "nd");
			}

			case 3: 
			{
				return getLabelName(ct, "rd");
			}

			default:
			{
				return getLabelName(ct, "th");
			}
		}

	}

	/**
	 * Indexes the default locale's month names, 0 for January through 11; any other number,
	 * including 12, returns "wrong".
	 */
	public static String monthName(int monthNumber) {

		String monthString;
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getMonths();
		if (monthNumber >= 0 && monthNumber <= 11) {
			monthString = months[monthNumber];
		} else {
			monthString = "wrong";
		}
		return monthString;
	}
	
	/**
	 * Queries by the LabelId column using the decimal string of labelValue. dLabelName is returned
	 * when no row matches, the label text is empty, or reading it throws.
	 */
	public static String lookupLabel(int labelValue, Context mt, String dLabelName) {
		
		String label_id = String.valueOf(labelValue);
		final SQLiteDatabase mDatabase = new DatabaseOpenHelper(mt).getReadableDatabase();
		Cursor cursor = null;
		LanguageItem labelItem = null;
		try {
			cursor = mDatabase.query("labels", new String[]{"LangId", "Id", "LabelName", "LabelId"},
					"LabelId=?", new String[]{label_id}, null, null,
					null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				labelItem = new LanguageItem(cursor.getString(0), cursor.getString(1),
						cursor.getString(2),cursor.getString(3));
				cursor.close();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			mDatabase.close();
		}
		
		try {
			if (labelItem != null) {
				if (!TextUtils.isEmpty(labelItem.getLabel())) {
					return labelItem.getLabel();
				} else {
					return dLabelName;
				}
			} else {
				return dLabelName;
			}

		} catch (Exception e) {
			return dLabelName;
		}
	}

	@Override
	public SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding initialPadding) {
		initialPadding.bottom += insets.getBottom();

		WeakHashMap propertyAnimators = ViewSupport.propertyAnimators;
		boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		int systemPaddingStart = insets.getLeft();
		int systemPaddingEnd = insets.getRight();

		initialPadding.start += isRtl ? systemPaddingEnd : systemPaddingStart;
		initialPadding.end += isRtl ? systemPaddingStart : systemPaddingEnd;

		view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);

		return insets;
	}
	
	@Override
	public StackTraceElement[] trim(StackTraceElement[] stackTrace) {

		if (stackTrace.length <= 1024) {
			return stackTrace;
		} 
		else {
			StackTraceElement[] trimmedStackTrace = new StackTraceElement[1024];
			System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, 512);
			System.arraycopy(stackTrace, stackTrace.length - 512, trimmedStackTrace, 512, 512);
			return trimmedStackTrace;
		}
	}
	
	@Override
	public Object newInstance() {
		
		switch (kind) {
			
			case 9: try {
							// An unavailable SHA-256 algorithm is rethrown unchecked.
							return new DigestHolder(MessageDigest.getInstance("SHA-256"));
						} catch (NoSuchAlgorithmException e) {
							throw new RuntimeException(e);
						}
						
			default:return new  ArrayList();
			
		}
	}

	@Override
	public int getEncodeStrategy(EncodeOptions options) {
		return 1;
	}

	@Override
	public boolean encode(Object obj, File file, EncodeOptions options) {
		AnimatedImage drawable = (AnimatedImage) ((ResourceHolder) obj).get();
		boolean encoded = true;
		try {
			BufferFiles.write(((FrameLoader) drawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
		} catch (IOException e) {
			if (Log.isLoggable("GifEncoder", 5)) {
				Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
			}
			encoded = false;
		}
		return encoded;
	}

    @Override
    public final ModuleSelection selectModule(Context context, String moduleId, VersionSource versions) {
        ModuleSelection result = new ModuleSelection();
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        int remoteVersion = result.remoteVersion;
        if (remoteVersion != 0) 
            result.choice = 1;
        else {
            result.localVersion = versions.getLocalVersion(context, moduleId);
            int localVersion = result.localVersion;
            if (localVersion != 0) { 
                result.choice = -1;
            }
        }
        return result;
    }
	
	@Override
	public TaskHandle then(Object task) {
        Void result = (Void) task;
        return TaskFactory.completed(Boolean.TRUE);
    }
}
