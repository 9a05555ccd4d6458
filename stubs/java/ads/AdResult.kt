// Stand-in for the premium/ads helper SDK's loaded-ad result.
package ads

interface AdResult
