// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Opens a new trace. */
class g83 {
  companion object {
    @JvmStatic fun a(tracer: Any?, name: s11, tags: Any, options: ks3): hs3.Span {
      val span = hs3.Span(hs3.active)
      hs3.active = hs3.Data(hs3.Trace())
      return span
    }
  }
}
