/*
 * STAND-IN del motor de reportes com.inet.report (no se distribuye): base.ejb.BaseReporte solo usa
 * este tipo como parámetro.
 */
package com.inet.report;

/**
 * Has no members, unlike the real com.inet.report.Engine.
 */
public class Engine {
}
