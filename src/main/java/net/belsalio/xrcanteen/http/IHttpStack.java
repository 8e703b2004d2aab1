/*
 * Runs one GRequest and returns its GResponse, passing I/O failures to the caller.
 */
package net.belsalio.xrcanteen.http;

import java.io.IOException;

import net.belsalio.xrcanteen.task.GRequest;
import net.belsalio.xrcanteen.task.GResponse;

/**
 * http 接口集
 */
public interface IHttpStack {

    GResponse execHttp(GRequest request) throws IOException;

}
