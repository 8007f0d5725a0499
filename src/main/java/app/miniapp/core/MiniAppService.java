/*
 * A class with no fields or methods beyond the default constructor.
 */
package app.miniapp.core;

public class MiniAppService {
}
