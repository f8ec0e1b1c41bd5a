/*
 * Builds a two-column table of name and value rows, either in an inflated layout or in a supplied
 * TableLayout, and can wrap it in a dialog builder. Every row-adding overload ends in the
 * layout-taking method, which inflates a row, fills it through a holder cached in the row's tag
 * and appends it to the table.
 */
package com.easefun.polyv.foundationsdk.ijk.player.media;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.easefun.polyv.foundationsdk.R;

public class f {
    private Context     c;
    /**
     * Root view returned by a() and set into dialogs by b(); with the TableLayout constructor it
     * is the same object as the table.
     */
    public  ViewGroup   a;
    public  TableLayout b;

    public f(Context context) {
        this(context,R.layout.table_media_info);
    }

    /**
     * The layout must contain a TableLayout with id table, otherwise b stays null and adding a row
     * throws.
     */
    public f(Context context, int layout) {
        this.c = context;
        a = (ViewGroup) LayoutInflater.from(this.c).inflate(layout, null);
        b = (TableLayout) a.findViewById(R.id.table);
    }

    public f(Context context, TableLayout table) {
        this.c = context;
        a = table;
        this.b = table;
    }

    public View a(String name, String value) {
        return a(R.layout.table_media_info_row2, name, value);
    }

    public View a(int nameResId, String value) {
        String name = c.getString(nameResId);
        return a(name, value);
    }

    public View a(String name) {
        return a(R.layout.table_media_info_section, name, null);
    }

    public View a(int nameResId) {
        String name = c.getString(nameResId);
        return a(name);
    }

    public View a(int layout, String name, String value) {
        // Inflating against b with attachToRoot false gives the row table layout params, and the
        // explicit addView then attaches it once.
        ViewGroup row = (ViewGroup) LayoutInflater.from(c).inflate(layout, b, false);
        a(row, name, value);
        b.addView(row);
        return row;
    }

    public a a(View row) {
        a holder = (a) row.getTag();
        if (holder == null) {
            holder = new a();
            holder.a = (TextView) row.findViewById(R.id.name);
            holder.b = (TextView) row.findViewById(R.id.value);
            row.setTag(holder);
        }
        return holder;
    }

    public void a(View row, String name, String value) {
        a holder = a(row);
        holder.a(name);
        holder.b(value);
    }

    public void a(View row, String text) {
        a holder = a(row);
        holder.b(text);
    }

    public ViewGroup a() {
        return a;
    }

    public AlertDialog.Builder b() {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setView(a());
        return builder;
    }

    private static class a {
        public TextView a;
        public TextView b;

        /**
         * Row layouts lacking a name or value view are tolerated, since a missing TextView is
         * skipped instead of set.
         */
        public void a(String text) {
            if (a != null)
                a.setText(text);
        }

        public void b(String text) {
            if (b != null)
                b.setText(text);
        }
    }

}
