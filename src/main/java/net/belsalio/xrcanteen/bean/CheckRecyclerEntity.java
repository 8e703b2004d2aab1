/*
 * Mutable row state with two independent selection flags, both unselected at first.
 */
package net.belsalio.xrcanteen.bean;

public class CheckRecyclerEntity {
    // 左、右两侧的选中状态
    public boolean leftCheck = false;
    public boolean rightCheck = false;
}
