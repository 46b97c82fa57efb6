package unnamed

import android.content.Context

class ContextLaunchCoroutine(
    private val source: a52,
    private val model: me,
    private val dispatcher: xq2,
    private val context: Context,
    private val repository: n62,
    private val updates: z03,
    private val events: y03,
) {

    suspend operator fun invoke(scope: y00) {
        val ref = l52()
        ref.f = source.a
        val workContext = source.v
        val block = dj2(model, source, ref, dispatcher, context, repository, updates, events, scope, null)
        // The block starts with ref seeded from source.a and runs in source.v through h20.m.
        h20.m(workContext, block)
    }
}
