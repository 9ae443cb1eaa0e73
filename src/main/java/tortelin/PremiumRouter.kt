/*
 * The router the Premium screen's presenter holds (NavRouterDelegate); the presenter calls nothing
 * on it, so it has no members.
 */
package tortelin

interface PremiumRouter
