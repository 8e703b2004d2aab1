/*
 * Builds a RecyclerView of rows, each with a left or right checkbox beside content drawn by a view
 * model class loaded by name, and tracks which rows are checked. A Builder collects the settings
 * and builder() creates the view, and a setAdapter call must then attach a CheckRecyclerAdapter
 * over the entity list. Checkbox clicks go from the holder through an RxJava Consumer to the
 * adapter, which changes the leftCheck or rightCheck flags on the entities, calls the optional
 * observer and redraws. isShow is shared by all parts: 0 shows no checkbox, 1 uses the left flag
 * and 2 the right one, while isRadio picks single or multiple choice.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.BaseViewModel;
import net.belsalio.xrcanteen.bean.CheckRecyclerEntity;

/**
 * 选项列表
 */
public class CheckRecyclerView<T extends CheckRecyclerEntity> {
    //基础属性
    protected Context context;
    /**
     * Created in initView and returned by getContentView, so the caller can add it to its own
     * layout.
     */
    protected RecyclerView recyclerView;
    protected Builder builder;
    /**
     * Null until a setAdapter call, and each query method below checks for that.
     */
    protected CheckRecyclerAdapter adapter;

    //特殊属性
    protected int isShow;
    /**
     * Full class name of the BaseViewModel created for every row. It is read each time a holder is
     * created, so setVmName only affects rows created after the call.
     */
    protected String vmName;
    /**
     * Drawable resource for both checkboxes, where 0 keeps the layout's own drawable.
     */
    protected int checkboxResID;
    /**
     * When true, a click selects a single row through checkChange. When false, each click toggles
     * one row through multiChose.
     */
    protected boolean isRadio;
    protected RadioObserver radioObserver;
    protected MultiObserver multiObserver;


    /**
     * Copies the Builder's special settings into fields, so the setters below can change them
     * later without touching the Builder, and then builds the RecyclerView.
     */
    private CheckRecyclerView(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;

        this.isShow = builder.isShow;
        this.vmName = builder.vmName;
        this.checkboxResID = builder.checkboxResID;
        this.isRadio = builder.isRadio;
        this.radioObserver = builder.radioObserver;
        this.multiObserver = builder.multiObserver;

        initView();
    }

    private void initView() {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(builder.backgroupColorResID);
        // A LayoutManager instance can belong to only one RecyclerView at a time.
        recyclerView.setLayoutManager(builder.layoutManager);
        if (builder.itemDecoration != null) {
            recyclerView.addItemDecoration(builder.itemDecoration);
        }
    }

    /**
     * 必须再次设置adapter！！！！
     */
    public void setAdapter() {
        // A null Builder list becomes an empty one, so the view shows no rows.
        List<T> data = builder.datalist == null ? new ArrayList<T>() : builder.datalist;
        // The list is not copied, so the adapter sets the check flags on the caller's own
        // entities. Each call creates a new adapter, which makes leftRadio and rightRadio start
        // again at -1.
        adapter = new CheckRecyclerAdapter<>(context, data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Like the no-argument version, but uses the list given here and ignores the Builder's list.
     */
    public void setAdapter(List<T> datas) {
        adapter = new CheckRecyclerAdapter<>(context, datas);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getContentView() {
        return recyclerView;
    }

    public CheckRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Changes which flag later clicks and queries use. Rows already created keep the checkbox
     * visibility set in their constructor.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * Returns the index last chosen through checkChange while isShow was 1. It returns -1 when
     * there is no adapter, the list is empty, or nothing has been chosen since this adapter was
     * made.
     */
    public int getLeftRadio() {
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            return adapter.getLeftRadio();
        }
        return -1;
    }

    public int getRightRadio() {
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            return adapter.getRightRadio();
        }
        return -1;
    }

    /**
     * Collects the index of each row whose leftCheck is set. For example, flags true, false, true
     * give [0, 2]. The result is empty when there is no adapter or no rows.
     */
    public List<Integer> getLeftMulti() {
        List<Integer> result = new ArrayList<>();
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                T t = (T) adapter.getDatas().get(i);
                if (t.leftCheck) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    /**
     * Same as getLeftMulti, but reads the rightCheck flag.
     */
    public List<Integer> getRightMulti() {
        List<Integer> result = new ArrayList<>();
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                T t = (T) adapter.getDatas().get(i);
                if (t.rightCheck) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    /**
     * True only when the list has rows and every row has the flag for the current isShow set. For
     * example, isShow 1 with left flags true, true gives true, and true, false gives false. An
     * empty list, no adapter, or an isShow other than 1 or 2 gives false.
     */
    public boolean isAllChose() {
        Boolean result = true;
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (isShow == 1) {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    T t = (T) adapter.getDatas().get(i);
                    // The loop stops at the first unchecked row.
                    if (t.leftCheck) continue;
                    result = false;
                    break;
                }
            } else if (isShow == 2) {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    T t = (T) adapter.getDatas().get(i);
                    if (t.rightCheck) continue;
                    result = false;
                    break;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Indexes outside the list, such as -1, are ignored.
     */
    public void setRadio(int position) {
        if (adapter != null) {
            adapter.checkChange(position);
        }
    }

    /**
     * Ticks or clears every row's flag for the current isShow, and does nothing when there is no
     * adapter.
     */
    public void setAllMulti(Boolean isAll) {
        if (adapter != null) {
            adapter.setAllMulti(isAll);
        }
    }


    /**
     * Holds the entity list and draws each entity into a CheckRecyclerViewHolder. The selection
     * methods change the entities' flags and then call notifyDataSetChanged, so every row redraws
     * from those flags.
     */
    public class CheckRecyclerAdapter<T extends CheckRecyclerEntity> extends RecyclerView.Adapter<CheckRecyclerViewHolder> {
        private Context mContext;
        private List<T> dataSource;
        /**
         * Index chosen by the last checkChange with isShow 1, and -1 until then. rightRadio does
         * the same for isShow 2.
         */
        private int leftRadio = -1;
        private int rightRadio = -1;

        public CheckRecyclerAdapter(Context mContext, List<T> dataSource) {
            this.mContext = mContext;
            this.dataSource = dataSource;
        }

        public List<T> getDatas() {
            return dataSource;
        }

        @Override
        public CheckRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates item_check_recycler and builds its own view model in the holder
            // constructor.
            return new CheckRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_recycler, parent, false), mContext);
        }

        @Override
        public void onBindViewHolder(CheckRecyclerViewHolder holder, int position) {
            if (holder != null) {
                // bind copies the entity's flags into the checkboxes and passes the entity to the
                // row's view model.
                holder.bind(dataSource.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * Single choice example: with three rows and isShow 2, checkChange(1) clears both flags on
         * all rows, sets row 1's rightCheck, stores rightRadio = 1, calls the observer with (1, 2)
         * and redraws.
         */
        public void checkChange(int p) {
            // An index outside the list returns with nothing cleared and no callback.
            if (p >= 0 && p < dataSource.size()) {
                //先清除所有选项
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).leftCheck = false;
                    dataSource.get(i).rightCheck = false;
                }
                // With isShow 0, all flags are still cleared and the observer is still called, but
                // no row is marked and neither stored index changes.
                if (isShow == 1) {
                    dataSource.get(p).leftCheck = true;
                    leftRadio = p;
                } else if (isShow == 2) {
                    dataSource.get(p).rightCheck = true;
                    rightRadio = p;
                }
                // The observer runs before the redraw, while the flags already hold the new
                // choice.
                if (radioObserver != null)
                    radioObserver.radioClick(p, isShow);
                notifyDataSetChanged();
            }
        }

        /**
         * Multiple choice: flips one row's flag for the current isShow. For example, with isShow 1
         * and row 3 unchecked, one click makes leftCheck true and a second click on row 3 makes it
         * false again.
         */
        public void multiChose(int p) {
            // A click on a row with no adapter position (-1) changes nothing.
            if (p < 0) return;
            if (isShow == 1) {
                dataSource.get(p).leftCheck = !dataSource.get(p).leftCheck;
            } else if (isShow == 2) {
                dataSource.get(p).rightCheck = !dataSource.get(p).rightCheck;
            }
            // Unlike checkChange, the redraw comes before the observer call. With isShow 0 no flag
            // changes, but both calls still happen.
            notifyDataSetChanged();
            if (multiObserver != null)
                multiObserver.multiClick(p, isShow);
        }

        /**
         * Sets one flag on all rows without calling either observer or touching leftRadio and
         * rightRadio. With isShow 0 nothing changes and nothing redraws.
         */
        public void setAllMulti(boolean isAll) {
            if (isShow == 1) {
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).leftCheck = isAll;
                }
                notifyDataSetChanged();
            } else if (isShow == 2) {
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).rightCheck = isAll;
                }
                notifyDataSetChanged();
            }
        }

        public int getLeftRadio() {
            return leftRadio;
        }

        public int getRightRadio() {
            return rightRadio;
        }

    }

    /**
     * Row view. The constructor sets checkbox visibility and drawable from the outer settings and
     * creates the row's view model, and bind later fills the row with one entity.
     */
    public class CheckRecyclerViewHolder<T extends CheckRecyclerEntity> extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_left)
        CheckBox cbLeft;
        @BindView(R.id.cb_right)
        CheckBox cbRight;
        @BindView(R.id.fl_content)
        FrameLayout flContent;

        private Context mContext;
        private BaseViewModel viewmodel;

        T data;

        public CheckRecyclerViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            // Fills cbLeft, cbRight and flContent, so it must run before they are used below.
            ButterKnife.bind(this, itemView);
            // isShow is read only once, here. Values other than 0, 1 or 2 leave the layout's own
            // visibility.
            if (isShow == 0) {
                cbLeft.setVisibility(View.GONE);
                cbRight.setVisibility(View.GONE);
            } else if (isShow == 1) {
                cbLeft.setVisibility(View.VISIBLE);
                cbRight.setVisibility(View.GONE);
            } else if (isShow == 2) {
                cbLeft.setVisibility(View.GONE);
                cbRight.setVisibility(View.VISIBLE);
            }
            if (checkboxResID != 0) {
                cbLeft.setButtonDrawable(checkboxResID);
                cbRight.setButtonDrawable(checkboxResID);
            }

            // 加载ViewModel
            try {
                // vmName must be the full class name of a BaseViewModel with a public constructor
                // taking a Context. On the caught failures viewmodel stays null and flContent
                // stays empty. setDataToView then skips it.
                Class<?> vm = Class.forName(vmName);
                Class[] classes = {Context.class};
                Object[] objects = {context};
                // getConstructor finds only a public constructor with exactly one Context
                // parameter.
                viewmodel = (BaseViewModel) vm.getConstructor(classes).newInstance(objects);
                flContent.addView(viewmodel.getContentView());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }


        /**
         * Needs data to be set first, which is why it is called through bind.
         */
        public void setDataToView() {
            cbLeft.setChecked(data.leftCheck);
            cbRight.setChecked(data.rightCheck);
            if (viewmodel != null) {
                viewmodel.setData(data);
            }
        }

        @OnClick({R.id.cb_left, R.id.cb_right})
        public void itemClick(View v) {
            // The pressed checkbox does not pick the flag; isShow does. So both cases take the
            // same path and choose only by isRadio. The CheckBox has already toggled itself when
            // this runs, and the redraw after the adapter call resets it from the entity flags, so
            // a radio row clicked twice stays checked.
            switch (v.getId()) {
                case R.id.cb_left:
                    if (isRadio) {
                        // Observable.just with no scheduler delivers the position to the consumer
                        // at once, on this thread. getAdapterPosition gives -1 for a row that is
                        // no longer in the adapter.
                        Observable.just(getAdapterPosition()).subscribe(radioClickConsumer);
                    } else {
                        Observable.just(getAdapterPosition()).subscribe(multiClickConsumer);
                    }
                    break;
                case R.id.cb_right:
                    if (isRadio) {
                        Observable.just(getAdapterPosition()).subscribe(radioClickConsumer);
                    } else {
                        Observable.just(getAdapterPosition()).subscribe(multiClickConsumer);
                    }
                    break;
            }
        }

        /**
         * Called from onBindViewHolder each time the row is reused for another entity.
         */
        public void bind(T data) {
            this.data = data;
            setDataToView();
        }

    }

    /**
     * Receives the chosen index and the isShow value after a single-choice click or a setRadio
     * call.
     */
    public interface RadioObserver {
        void radioClick(int position, int isShow);
    }

    /**
     * Receives the toggled index and the isShow value after a multiple-choice click.
     */
    public interface MultiObserver {
        void multiClick(int position, int isShow);
    }

    /**
     * Shared by all holders, and passes the clicked position to checkChange when an adapter
     * exists.
     */
    private Consumer<Integer> radioClickConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            if (adapter != null) {
                adapter.checkChange(integer);
            }
        }
    };

    private Consumer<Integer> multiClickConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            if (adapter != null) {
                adapter.multiChose(integer);
            }
        }
    };

    /**
     * Collects the settings for one CheckRecyclerView. The defaults are the left checkbox (isShow
     * 1), single choice, no custom checkbox drawable, a vertical LinearLayoutManager and a white
     * background. builder() makes the view but not the adapter.
     */
    public static class Builder<T extends CheckRecyclerEntity> {

        private Context context;

        //基础属性
        private int backgroupColorResID;
        /**
         * Used only by the no-argument setAdapter, where null becomes an empty list.
         */
        private List<T> datalist;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;

        //特殊属性
        private int isShow = 1;
        private String vmName;
        private int checkboxResID = 0;
        //是否单选
        private boolean isRadio = true;
        private RadioObserver radioObserver;
        private MultiObserver multiObserver;


        /**
         * vmName is required here because every row loads its view model by this name.
         */
        public Builder(Context context, String vmName) {
            this.context = context;
            this.vmName = vmName;

            this.layoutManager = new LinearLayoutManager(context);
            this.backgroupColorResID = R.color.white;
        }

        public Builder setIsShow(int isShow) {
            this.isShow = isShow;
            return this;
        }

        public Builder setDatalist(List<T> datalist) {
            this.datalist = datalist;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setCheckboxResID(int checkboxResID) {
            this.checkboxResID = checkboxResID;
            return this;
        }

        public Builder setBackgroupColorResID(int backgroupColorResID) {
            this.backgroupColorResID = backgroupColorResID;
            return this;
        }

        public Builder setIsRadio(boolean isRadio) {
            this.isRadio = isRadio;
            return this;
        }

        public Builder setRadioObserver(RadioObserver radioObserver) {
            this.radioObserver = radioObserver;
            return this;
        }

        public Builder setMultiObserver(MultiObserver multiObserver) {
            this.multiObserver = multiObserver;
            return this;
        }

        public CheckRecyclerView builder() {
            return new CheckRecyclerView(context, this);
        }

    }

}
