// Stand-in for the premium/ads helper SDK's flow controller, passed on to its flow callback.
package control;

public class FlowController {
}
