/*
 * Event name constants for AnalyticsHelper.onEvent, covering the lottery click, CDK exchange
 * outcomes, diamond claims and periphery exchanges.
 */
package app.common.support.analytics;

public interface AnalyticsEvents {
    String LUCK_LOTTERY_CLICK = "luck_lottery_click";
    String CDK_EXCHANGE_SUCCESS = "cdk_exchange_success";
    String CDK_EXCHANGE_FAILURE = "cdk_exchange_failure";
    String PERIPHERY_EXCHANGE = "periphery_exchange";
    String PERIPHERY_EXCHANGE_FAILURE = "periphery_exchange_failure";
    String CDK_GET_DIAMOND = "cdk_get_diamond";
}
