/*
 * Compound search field made of an EditText, a delete icon and a search icon, inflated from
 * lay_searchbox. The box handles the EditText's key, text and focus callbacks itself, then
 * forwards text and focus events to optional outside listeners. A search is reported through
 * OnSearchClickListener either by tapping the search icon or by pressing Enter. The delete icon is
 * visible only while the text is non-empty. While the field has focus its hint is cleared and kept
 * in the EditText's tag, then restored when focus leaves. Each constructor sets the hint and
 * background fields before calling init, because init reads them.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.belsalio.xrcanteen.R;

public class SearchBox extends RelativeLayout implements android.view.View.OnKeyListener,
        TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    private ImageView m_imgDel;
    private IconView m_imgSearch;
    private EditText m_edittext;

    private boolean expand = false;
    /**
     * A value of 0 makes setBackgroundResource remove the background, which is what an XML
     * SearchBox without sbBackground gets.
     */
    private int backgroundRes = 0;

    /**
     * Holds the latest text after each edit; starts as "" so it is never null.
     */
    private String m_strKeyWords = "";
    private String m_hint_txt = "";

    private Context m_context;

    /**
     * Counts Enter key callbacks; only callbacks seen while the count is even trigger a search.
     */
    private int m_iCount = 0;

    private OnSearchClickListener m_listener;

    /**
     * Optional outside listeners; when null, the matching events are handled here and not
     * forwarded.
     */
    private TextWatcher m_textWatcher;
    private View.OnFocusChangeListener m_focusListener;

    public SearchBox(Context context) {
        super(context);

        this.m_context = context;

        init();
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.m_context = context;

        //获取自定义属性
        if(attrs != null){
            TypedArray typedArray = m_context.obtainStyledAttributes(attrs, R.styleable.SearchBox, 0, 0);
            // The sbBackground, sbExpand and sbHint attributes of the SearchBox styleable give the
            // background, the expand flag and the hint.
            expand = typedArray.getBoolean(R.styleable.SearchBox_sbExpand, false);
            backgroundRes = typedArray.getResourceId(R.styleable.SearchBox_sbBackground, 0);
            // getString returns null when sbHint is absent, and init's isEmpty check then leaves
            // the layout's hint alone.
            m_hint_txt = typedArray.getString(R.styleable.SearchBox_sbHint);
            typedArray.recycle();
        }else{
            // Reached only when this constructor gets null attrs; the rounded-rect drawable is
            // then the default background.
            backgroundRes = R.drawable.shape_corner_rect;
        }

        init();
    }

    /**
     * 通过代码创建searchBox
     * @param context
     * @param attrs
     * @param hint
     */
    public SearchBox(Context context, AttributeSet attrs, String hint){
        super(context, attrs);

        this.m_context = context;
        // A SearchBox built in code always gets the rounded-rect background and the given hint.
        backgroundRes = R.drawable.shape_corner_rect;
        m_hint_txt = hint;
        init();
    }

    /**
     * Must run after the fields are set, since it reads m_hint_txt and backgroundRes.
     */
    private void init() {
        // 为SearchBox加载对应的布局文件
        LayoutInflater.from(m_context).inflate(R.layout.lay_searchbox, this);
        m_imgDel = (ImageView) findViewById(R.id.delete);
        m_imgSearch = (IconView) findViewById(R.id.iv_zoom);
        m_edittext = (EditText) findViewById(R.id.edittext);

        // 设置监听器
        m_edittext.setOnKeyListener(this);
        m_edittext.addTextChangedListener(this);
        m_edittext.setOnFocusChangeListener(this);
        m_imgDel.setOnClickListener(this);
        m_imgSearch.setOnClickListener(this);

        if (!TextUtils.isEmpty(m_hint_txt)) {
            m_edittext.setHint(m_hint_txt);
        }

        m_edittext.setVisibility(View.VISIBLE);
        setBackgroundResource(backgroundRes);
    }

    /**
     * Keeps only one watcher; a later call replaces the earlier one.
     */
    public void setOnTextChangeListener(TextWatcher listener){
        this.m_textWatcher = listener;
    }

    public void setOnFocuChangeListener(View.OnFocusChangeListener listener) {
        this.m_focusListener = listener;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        m_listener = listener;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(m_textWatcher != null){
            m_textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(m_textWatcher != null){
            m_textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon is updated before the outside watcher runs, so that watcher already sees
        // the icon in its new state.
        m_strKeyWords = s.toString();

        if (m_strKeyWords.equals(""))
        {
            m_imgDel.setVisibility(GONE);
        }
        else
        {
            m_imgDel.setVisibility(VISIBLE);
        }

        if(m_textWatcher != null){
            m_textWatcher.afterTextChanged(s);
        }
    }

    public void setText(String content){
        m_edittext.setText(content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete)
        {
            // Clearing the text triggers afterTextChanged, which hides the delete icon and
            // notifies the outside watcher.
            m_edittext.setText("");
        } else if (v.getId() == R.id.iv_zoom) {
            if(m_listener != null) {
                m_listener.onSearchClick(v, m_edittext.getText().toString());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        //更换hint
        EditText et = (EditText)v;
        if (hasFocus)
        {
            // The current hint is kept in the tag so that losing focus can put it back.
            et.setTag(et.getHint().toString());
            et.setHint("");
        }
        else
        {
            et.setHint(et.getTag().toString());
        }
        if(m_focusListener != null){
            // The listener receives m_edittext, which is the same view as v, since this listener
            // is set only on it.
            m_focusListener.onFocusChange(m_edittext, hasFocus);
        }
    }

    // 采用键盘监听的方式
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)

    {

        // Enter is acted on only while a search listener is set; without one, the counter does not
        // advance either.
        if (keyCode == KeyEvent.KEYCODE_ENTER && m_listener != null)
        {

            // 隐藏软键盘并且搜索

            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden on every Enter callback, including those that do not trigger
            // a search.
            if (imm.isActive())
            {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            // 按下和抬起都会回调，只在其中一次触发搜索
            if (m_iCount++ % 2 == 0)
            {

                // Key down and key up each arrive here, so the parity check fires once per press:
                // count 0 searches, 1 is skipped, 2 searches again. Any Enter event that arrives
                // alone shifts this pairing.
                m_listener.onSearchClick(v, m_edittext.getText().toString());

            }

        }

        // Returning false leaves the key unconsumed, so the EditText still handles Enter itself.
        return false;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view, String key);
    }
}
