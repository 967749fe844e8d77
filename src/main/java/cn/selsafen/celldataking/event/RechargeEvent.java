/*
 * Empty class with no fields or methods; any use of it relies only on its type.
 */
package cn.selsafen.celldataking.event;

public class RechargeEvent {
}
