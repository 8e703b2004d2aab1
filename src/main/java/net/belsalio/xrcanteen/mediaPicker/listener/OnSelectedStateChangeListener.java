package net.belsalio.xrcanteen.mediaPicker.listener;

/**
 * 选中状态变化的监听（PickerHelper 只持有和释放它）
 */
public interface OnSelectedStateChangeListener {
}
