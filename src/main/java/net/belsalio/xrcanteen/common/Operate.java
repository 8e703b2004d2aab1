/*
 * Two constants with no extra fields or methods.
 */
package net.belsalio.xrcanteen.common;

/**
 * 编辑页面的操作：新增或修改
 */
public enum Operate {
    ADD, EDIT
}
