/*
 * Implements PageRouter and adds no fields or methods of its own.
 */
package app.host.service.router;

public class PageRouterImpl implements PageRouter {
}
