/*
 * Four constants with no extra fields; TheerMessageFragment falls back to BOSS when no role is
 * given.
 */
package net.belsalio.xrcanteen.common;

/**
 * 店内角色：老板、理发师、收银、助理
 */
public enum RoleState {
    BOSS, BARBER, CASHIER, ASSISTANT
}
