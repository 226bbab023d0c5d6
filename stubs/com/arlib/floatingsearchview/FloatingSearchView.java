/*
 * Builds the bar once in the constructor from plain views and uses no animation. The layout's menu
 * items become text buttons in the bar rather than icons, and suggestions are added as rows of a
 * vertical layout rather than shown in a scrolling list.
 */
package com.arlib.floatingsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arlib.floatingsearchview.a.a_2;
import com.quadetia.gudanglagu.R;

import java.util.List;

/**
 * Stand-in for the floating search bar library: a bar with a home button, the query field, a
 * progress circle and the items of the menu that the layout names, over the suggestion rows.
 */
public class FloatingSearchView extends LinearLayout {

    public interface f {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface g {
        void onSuggestionClicked(com.arlib.floatingsearchview.a.a.a_2 searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface b_2 {
        void onFocus();

        void onFocusCleared();
    }

    public interface e {
        void onActionMenuItemSelected(MenuItem item);
    }

    public interface c_2 {
        void onHomeClicked();
    }

    private final EditText field;
    private final ProgressBar progress;
    private final LinearLayout suggestions;
    private String query = "";
    private boolean settingTitle;
    /** Suggestions show while the query is typed, not after a search or a pick. */
    private boolean suggesting;
    private f queryListener;
    private g searchListener;
    private e menuListener;
    private c_2 homeListener;
    private a_2.b_2 bindCallback;

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar);

        addButton(bar, "\u2630").setOnClickListener(v -> {
            if (homeListener != null) homeListener.onHomeClicked();
        });
        field = new EditText(context);
        field.setSingleLine(true);
        field.setHint("Search...");
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldQuery = query;
                query = s.toString();
                // A change counts only when the text differs and was not set by setSearchBarTitle;
                // only such a change lets later suggestions show.
                if (!settingTitle && queryListener != null && !oldQuery.equals(query)) {
                    suggesting = true;
                    queryListener.onSearchTextChanged(oldQuery, query);
                }
            }
        });
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            suggesting = false;
            c();
            if (searchListener != null) searchListener.onSearchAction(query);
            return true;
        });
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        bar.addView(progress);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FloatingSearchView);
        int menuRes = attributes.getResourceId(R.styleable.FloatingSearchView_floatingSearch_menu, 0);
        attributes.recycle();
        if (menuRes != 0) {
            PopupMenu popup = new PopupMenu(context, this);
            popup.inflate(menuRes);
            Menu menu = popup.getMenu();
            for (int index = 0; index < menu.size(); index++) {
                MenuItem item = menu.getItem(index);
                addButton(bar, item.getTitle()).setOnClickListener(v -> {
                    if (menuListener != null) menuListener.onActionMenuItemSelected(item);
                });
            }
        }

        suggestions = new LinearLayout(context);
        suggestions.setOrientation(VERTICAL);
        addView(suggestions);
    }

    private TextView addButton(LinearLayout bar, CharSequence text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setPadding(24, 16, 24, 16);
        bar.addView(button);
        return button;
    }

    public void setOnQueryChangeListener(f listener) {
        queryListener = listener;
    }

    public void setOnSearchListener(g listener) {
        searchListener = listener;
    }

    public void setOnFocusChangeListener(final b_2 listener) {
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) listener.onFocus();
            else listener.onFocusCleared();
        });
    }

    public void setOnMenuItemClickListener(e listener) {
        menuListener = listener;
    }

    public void setOnHomeActionClickListener(c_2 listener) {
        homeListener = listener;
    }

    public void setOnBindSuggestionCallback(a_2.b_2 callback) {
        bindCallback = callback;
    }

    /** Shows the suggestions as rows, each an icon and its text; a tap on one picks it. */
    public void a(List<? extends com.arlib.floatingsearchview.a.a.a_2> items) {
        // Old rows are always cleared, but new ones are dropped unless the query was typed since
        // the last search action or pick, so results that arrive after a search do not reopen the
        // list.
        c();
        if (!suggesting) return;
        for (int position = 0; position < items.size(); position++) {
            final com.arlib.floatingsearchview.a.a.a_2 item = items.get(position);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 16, 24, 16);
            ImageView icon = new ImageView(getContext());
            row.addView(icon, new LayoutParams(48, 48));
            TextView text = new TextView(getContext());
            text.setText(item.getBody());
            text.setPadding(24, 0, 0, 0);
            row.addView(text);
            if (bindCallback != null) bindCallback.onBindSuggestion(row, icon, text, item, position);
            row.setOnClickListener(v -> {
                suggesting = false;
                c();
                if (searchListener != null) searchListener.onSuggestionClicked(item);
            });
            suggestions.addView(row);
        }
    }

    /** Shows the progress circle. */
    public void a() {
        progress.setVisibility(VISIBLE);
    }

    /** Hides the progress circle. */
    public void b() {
        progress.setVisibility(GONE);
    }

    /** Clears the suggestions. */
    public void c() {
        suggestions.removeAllViews();
    }

    /** Shows the text in the bar without reporting it as a change of the query. */
    public void setSearchBarTitle(CharSequence title) {
        settingTitle = true;
        field.setText(title);
        settingTitle = false;
    }

    public String getQuery() {
        return query;
    }
}
