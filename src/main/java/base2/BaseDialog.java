/*
 * Abstract type that combines RequestBuilder's behaviour with the RequestHandler interface and
 * adds no members of its own.
 */
package base2;

import requests.RequestBuilder;
import requests.RequestHandler;

public abstract class BaseDialog extends RequestBuilder implements RequestHandler {
}
