package cn.selsafen.celldataking.entity;

/**
 * The answer to a traffic report; it carries no data the app reads.
 */
public class TrafficCountEntity {
}
