/*
 * Starts a verification session. It first runs the native detection routine to completion on the
 * IO dispatcher. It then sends the token and online flag to the start repository and maps the
 * reply into a domain StartResult.
 */
package ir.calrovan.sdk.farashenasa.verification.domain.start

import common.AppDispatchers
import ir.calrovan.sdk.farashenasa.verification.data.start.StartResponseNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.StartInput
import model.StartResult
import model.Task
import model.TaskConfig
import repository.StartRepository
import repository.StartRequest
import resource.Resource
import task.TaskName

class Start(
	private val startRepository: StartRepository,
	private val dispatchers: AppDispatchers,
) {
	/**
	 * Native method bound to the library loaded in invoke, so calling it before that load fails.
	 */
	private external fun detect()

	suspend operator fun invoke(input: StartInput): Resource<StartResult?> {

		// Load the native library and run its detection off the caller's thread, waiting until it finishes
		CoroutineScope(dispatchers.io).launch {
			System.loadLibrary("farashenasa-main-lib")
			detect()
		}.join()

		return startRepository.start(
			StartRequest(
				input.token,
				input.isOnline,
			)
		)
			.map(StartMapper)
	}

	/**
	 * A null response maps to null. Each task's config mode becomes TaskConfig.moves, and any
	 * unrecognised task name becomes TaskName.NotDefined.
	 */
	private object StartMapper : (StartResponseNetwork?) -> StartResult? {
		override fun invoke(network: StartResponseNetwork?): StartResult? {
			return network?.let {
				StartResult(
					token = it.token,
					isOnline = it.isOnline,
					tasks = it.tasks.map { task ->
						Task(
							config = TaskConfig(
								moves = task.config.mode
							),
							name = when (task.name) {
								"signature" -> TaskName.Signature
								"selfie" -> TaskName.Selfie
								"testVideo" -> TaskName.TestVideo
								else -> TaskName.NotDefined
							}
						)
					}
				)
			}
		}
	}
}
