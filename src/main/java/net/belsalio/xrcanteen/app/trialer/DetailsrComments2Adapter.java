/*
 * Shows a list of sub-comments in a RecyclerView, one row per SubComment, and lets the user like
 * or unlike each one. Rows are inflated in onCreateViewHolder, their views are found through
 * ButterKnife in HeaderHolder, and they are filled in onBindViewHolder from the shared list field.
 * appendAll, setListBean and addAll change that list. A like tap updates the row's SubComment and
 * its views at once and sends the change through getLike, whose reply only opens sign-in, a toast
 * or a dialog. A row tap goes to the OnExperClickListener, which must be set before any row is
 * tapped.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.bean.SubComment;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

@SuppressWarnings("all")
public class DetailsrComments2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  List<SubComment> list = new ArrayList<>();

  Context context;

  private final int id;

  private OnExperClickListener onExperClickListener;

  public DetailsrComments2Adapter(Context con, int id) {

    this.context = con;
    this.id = id;
  }

  /**
   * Records the old size before adding so that the insert notice covers exactly the new rows. With
   * 3 rows and 2 new ones, it reports positions 3 and 4.
   */
  public void appendAll(List<SubComment> list) {
    int start = this.list.size();
    this.list.addAll(list);
    notifyItemRangeInserted(start, list.size());
  }

  public void setOnExperClickListener(OnExperClickListener onExperClickListener){
    this.onExperClickListener = onExperClickListener;
  }


  // 创建View，被LayoutManager所用
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored: every row is a HeaderHolder over the same layout, which the cast in
    // onBindViewHolder relies on.
    View itemView = (LayoutInflater.from(parent.getContext())).inflate(R.layout.view2_detail_comment, parent, false);
    return new DetailsrComments2Adapter.HeaderHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    HeaderHolder headerHolder = (DetailsrComments2Adapter.HeaderHolder) holder;

    // A comment by a member shows the member's avatar and name. Otherwise the author is taken to
    // be a user, so getUser() must then be non-null, and the avatar path is keyed by the user id
    // with the nick as the name.
    if (list.get(position).getMember() != null) {
      String photo = "https://www1.canteen-app.example//resources/avatar/" + list.get(position).getMember().getId()
          + "/square";

      Glide
          .with(context)
          .load(photo)
          .apply(RequestOptions.circleCropTransform())
          .into(headerHolder.ivName2ViewDetailsComment);
      headerHolder.tvName2ViewDetailsComment.setText(list.get(position).getMember().getName());

    } else {
      String photo = "https://www1.canteen-app.example//resources/avataruser/" + list.get(position).getUser().getId()
          + "/square";

      Glide
          .with(context)
          .load(photo)
          .apply(RequestOptions.circleCropTransform())
          .into(headerHolder.ivName2ViewDetailsComment);
      headerHolder.tvName2ViewDetailsComment.setText(list.get(position).getUser().getNick());

    }

    // Only the value 1 shows the author badge. Both branches set visibility because holders are
    // recycled and may still carry a previous row's state.
    if (list.get(position).getIs_author() == 1) {
      headerHolder.tvAuthor2ViewDetailsComment.setVisibility(View.VISIBLE);
    } else {
      headerHolder.tvAuthor2ViewDetailsComment.setVisibility(View.GONE);
    }

    headerHolder.tvTime2ViewDetailsComment.setText(list.get(position).getCreated_at());
    headerHolder.tvTitle2ViewDetailsComment.setText(list.get(position).getContent());

    // A reply replaces the plain content set above with a two-character prefix, the replied-to
    // name, a space and the content. The name starts at index 2 because of that prefix, so for
    // nick "Ann" the coloured span covers indices 2 to 5. If both atuser and atmember are set, the
    // member version below is applied last and is the one shown.
    if (list.get(position).getAtuser() != null) {
      SpannableString string = new SpannableString("回复"+list.get(position).getAtuser().getNick() + " " +list.get(position).getContent());
      // 给被回复者的名字着色
      string.setSpan(new ForegroundColorSpan(Color.parseColor("#2B4E78")),
          2,2 + list.get(position).getAtuser().getNick().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      headerHolder.tvTitle2ViewDetailsComment.setText(string);
    }
    if(list.get(position).getAtmember() != null){
      SpannableString string = new SpannableString("回复"+list.get(position).getAtmember().getName()+ " "+ list.get(position).getContent());
      // 给被回复者的名字着色
      string.setSpan(new ForegroundColorSpan(Color.parseColor("#2B4E78")),
          2,2 + list.get(position).getAtmember().getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      headerHolder.tvTitle2ViewDetailsComment.setText(string);
    }
    headerHolder.cboxNum2ViewDetailsComment.setText(list.get(position).getLike_count() + "");

    // The checked state is set in both branches so a recycled holder never keeps another row's
    // like state.
    if (list.get(position).getIs_like() == 0) {

      headerHolder.cboxLike2ViewDetailsComment.setChecked(false);
    } else {
      headerHolder.cboxLike2ViewDetailsComment.setChecked(true);
    }

    // Reports the tapped row with a fixed type of 2 plus its member_id and user_id. The position
    // used is the one captured when this row was bound.
    headerHolder.itemView.setOnClickListener(new forbidClickListener() {
      @Override
      protected void forbidClick(View view) {
        onExperClickListener.onExperClick(list.get(position).getMember_id(),2,list.get(position).getUser_id());
      }
    });

    // Updates the like state before the server answers. For example, an unliked row with count 4
    // is sent type 1, becomes liked and shows 5. Tapping it again sends type 0 and returns it to
    // 4.
    headerHolder.cboxLike2ViewDetailsComment.setOnClickListener(new forbidClickListener() {
      @Override
      protected void forbidClick(View view) {
        if (list.get(position).getIs_like() == 0) {
          getLike(1, position);

          list.get(position).setIs_like(1);
          list.get(position).setLike_count(list.get(position).getLike_count() + 1);
          headerHolder.cboxLike2ViewDetailsComment.setChecked(true);

        } else {
          getLike(0, position);

          list.get(position).setIs_like(0);
          list.get(position).setLike_count(list.get(position).getLike_count() - 1);
          headerHolder.cboxLike2ViewDetailsComment.setChecked(false);
        }
        headerHolder.cboxNum2ViewDetailsComment.setText(list.get(position).getLike_count() + "");
      }
    });
    // The surrounding layout runs the same toggle as the checkbox, so tapping either one flips the
    // state once.
    headerHolder.lltCboxLike2ViewDetailsComment.setOnClickListener(new forbidClickListener() {
      @Override
      protected void forbidClick(View view) {
        if (list.get(position).getIs_like() == 0) {

          getLike(1, position);

          list.get(position).setIs_like(1);
          list.get(position).setLike_count(list.get(position).getLike_count() + 1);
          headerHolder.cboxLike2ViewDetailsComment.setChecked(true);
        } else {

          getLike(0, position);
          list.get(position).setIs_like(0);
          list.get(position).setLike_count(list.get(position).getLike_count() - 1);
          headerHolder.cboxLike2ViewDetailsComment.setChecked(false);
        }
        headerHolder.cboxNum2ViewDetailsComment.setText(list.get(position).getLike_count() + "");
      }
    });

  }

  /**
   * type is 1 to like and 0 to unlike; i selects the row whose id is sent. The local model has
   * already been changed by the caller.
   */
  private void getLike(int type, int i) {
    XRCanteenApi.like_report_comment_app(type, list.get(i).getId(), new TextHttpResponseHandler() {
      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      public void onSuccess(int i, Header[] headers, String s) {
        // The reply is checked in order: a login result opens sign-in, an ok result shows its
        // message in a toast, and any other non-null result shows its message in a dialog. A null
        // parse result does nothing.
        ResultBean result = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean>() {
        }.getType());
        if ((result != null && (result.isLogin()))) {
          UIHelper.showSigninActivity(context);
        } else if (result != null && (result.isOk())){
          Toast.makeText(context, result.getMessage(),Toast.LENGTH_SHORT).show();
        }else if (result != null) {
          DialogHelper.getMessageDialog(context, result.getMessage());
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }

      @Override
      public void onCancel() {
        super.onCancel();
      }

      @Override
      public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

      }
    });

  }

  @Override
  public long getItemId(int position) {
    // Ids follow positions rather than particular comments, so an id changes when rows are
    // inserted before it.
    return position;
  }

  @Override
  public int getItemCount() {
    // Guards against a null list, which setListBean can install.
    return list == null ? 0 : list.size();
  }

  /**
   * Holds one row's views. ButterKnife.bind fills the annotated fields through the generated
   * binding class, so every listed id must exist in the row layout.
   */
  public class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_name2_view_details_comment)
    ImageView ivName2ViewDetailsComment;
    @BindView(R.id.tv_name2_view_details_comment)
    TextView tvName2ViewDetailsComment;
    @BindView(R.id.tv_author2_view_details_comment)
    TextView tvAuthor2ViewDetailsComment;
    @BindView(R.id.tv_time2_view_details_comment)
    TextView tvTime2ViewDetailsComment;
    @BindView(R.id.tv_title2_view_details_comment)
    TextView tvTitle2ViewDetailsComment;
    @BindView(R.id.cbox_like2_view_details_comment)
    CheckBox cboxLike2ViewDetailsComment;
    @BindView(R.id.cbox_num2_view_details_comment)
    TextView cboxNum2ViewDetailsComment;
    @BindView(R.id.llt_cbox_like2_view_details_comment)
    LinearLayout lltCboxLike2ViewDetailsComment;
    @BindView(R.id.llt_list2)
    LinearLayout lltList2;


    public HeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  /**
   * Stores the caller's list object itself and sends no change notice. Later edits by either side
   * therefore share one list, and the view shows them only after the adapter is notified.
   */
  public void setListBean(List<SubComment> list) {
    this.list = list;
  }



  /**
   * Appends the first two elements of the argument at the end of the list, so the argument must
   * hold at least two. No change notice is sent here.
   */
  public void addAll(List<SubComment> list) {
    this.list.remove(this.list);
    this.list.add(this.list.size(), list.get(0));
    this.list.add(this.list.size(), list.get(1));
  }

  /**
   * Receives row taps as a member id, a type code and a user id.
   */
  public interface OnExperClickListener{
    void onExperClick(int member_id, int type, int user_id);
  }
}
