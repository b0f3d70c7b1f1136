/*
 * Collects a feedback text, optional contact number and attached photos, then submits them in two
 * network steps. Photos come from the camera screen or the gallery; each one is kept as a scaled
 * thumbnail in mPictureLists and as a file name under FileUtils.SDPATH in mPicturePathLists, and
 * the two lists stay index-aligned. Submitting first posts a JSON description through FeedbackApi,
 * decrypts the reply to get an id, and then uploads the photo files tagged with that id. The form
 * and a full-screen image viewer share one layout, switched by visibility and tracked by
 * isShowPicDel, and a PopupWindow blocks input while the requests run.
 */
package com.obrinor.renrevan.feekback

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView

import cn.renrevan.commons.Constants

import com.obrinor.common.base.BaseActivity
import com.obrinor.common.utils.ToastHelper
import com.obrinor.service.crypto.util.CryptoUtil
import com.obrinor.service.login.HttpBaseClient
import com.obrinor.renrevan.R
import com.obrinor.renrevan.feekback.camera.CameraActivity
import com.obrinor.renrevan.feekback.request.FeedbackApi
import com.obrinor.renrevan.feekback.request.bean.FeedbackResult
import com.obrinor.renrevan.feekback.utils.FileUtils
import com.obrinor.renrevan.feekback.utils.ImageTools
import com.obrinor.renrevan.feekback.utils.SystemUtil
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_publish_feed_back.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublishFeedBackActivity : BaseActivity() {
    private val TAG = PublishFeedBackActivity::class.java.simpleName
    /**
     * Scaled thumbnails shown in the grid; index i matches the file name at index i of
     * mPicturePathLists, so any add or remove must touch both lists at the same index.
     */
    private val mPictureLists = ArrayList<Bitmap>()
    /**
     * File names relative to FileUtils.SDPATH; the full path is always built as SDPATH plus the
     * name when decoding or uploading.
     */
    private val mPicturePathLists = ArrayList<String>()
    /**
     * Keyed by the same file name as mPicturePathLists; images added here get an empty value, and
     * a non-empty value is what gets copied into delImages when its picture is deleted.
     */
    private val mPicMaps = HashMap<String, String>()
    private val delImages = ArrayList<String>()

    /**
     * The extra is read before initView runs because initView decides from poiName whether the
     * place label is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_feed_back)
        intent?.let {
            it.getStringExtra("poi_name")?.let {
                poiName = it
            }
        }

        initView()
        initPicGridView()
    }

    override fun fragmentLayoutId() = 0
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    val IMAGE_CAPTURE: Int = 222
    val IMAGE_SELECT: Int = 333
    /**
     * Each side of a picked or captured bitmap is divided by this for the thumbnail, so a
     * 4000x3000 photo becomes 800x600.
     */
    private val SCALE = 5//照片缩小比例
    /**
     * True while the image viewer is showing; onBackPressed reads it to close the viewer instead
     * of the screen.
     */
    private var isShowPicDel = false
    private var browseBitmap: Bitmap? = null
    /**
     * Grid position of the picture being viewed, read later by the viewer's delete button.
     */
    var picPosition: Int = 0
    private var poiName: String = ""
    /**
     * Resets every picture collection so the form starts with no attachments, and points the title
     * bar's action button at the submit flow.
     */
    private fun initView() {
        isShowPicDel = false
        titlebarView.setTitle("新增反馈")
        titlebarView.setBackOnClick(OnClickListener { finish() })
        titlebarView.setDelVisible(View.VISIBLE)
        titlebarView.setDelTitleName("提交")
        titlebarView.setDelOnClick(OnClickListener {
            publishMySS()
        })

        mPictureLists.clear()
        mPicturePathLists.clear()
        mPicMaps.clear()
        delImages.clear()

        et_publish_contents.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart = 0
            private var editEnd = 0

            // When the text passes 1000 characters, the character just before the cursor is
            // removed: typing the 1001st character with the cursor at 1001 deletes the range 1000
            // to 1001, leaving 1000. Setting the text again resets the cursor, so the saved start
            // position is restored afterwards.
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                editStart = et_publish_contents.selectionStart
                editEnd = et_publish_contents.selectionEnd
                tv_edit_length.text = "${temp?.length}/1000"
                if (temp!!.length > 1000) {
                    s?.delete(editStart - 1, editEnd)
                    val tempSelection = editStart
                    et_publish_contents.setText(s)
                    et_publish_contents.setSelection(tempSelection)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the latest text so afterTextChanged can count its length after the change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

        })
        // Fills the address field with the feedback base URL from HttpBaseClient.
        et_publish_ip.setText(HttpBaseClient.FEEKBACK_URL)

        if (TextUtils.isEmpty(poiName)) {
            et_publish_poiname.visibility = View.GONE
        } else {
            et_publish_poiname.visibility = View.VISIBLE
            et_publish_poiname.text = "$poiName - 问题反馈"
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyword() {
        val inputMethod = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethod.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * First submission step: shows the loading popup, posts the JSON from getMsg, then strips the
     * reply with FileUtils.doJson, decrypts it with SM4, and parses it into FeedbackResult. The
     * decrypted resultValue is passed as the id to uploadImage; a network failure or any exception
     * while decoding dismisses the popup and stops there.
     */
    private fun publishMsg(content: String, tel: String) {
        val msg = getMsg(content, tel)

        showLoadDialog()
        Log.i(TAG, "msg1" + msg)
        FeedbackApi().postMsg(msg, object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastHelper.showToast("系统升级中，请稍后重试")
                dismissLoadDialog()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.i(TAG, "onResponse: ")
                try {
                    val dojson = FileUtils.doJson(response.body())
                    Log.i(TAG, "sm4Result: " + dojson)
                    val sm4Result = CryptoUtil.SM4Decrypt(dojson)
                    val result = Gson().fromJson(sm4Result, FeedbackResult::class.java)
                    Log.i(TAG, "result: " + result.resultValue)
                    uploadImage(result.resultValue)
                } catch (e: Exception) {
                    ToastHelper.showToast("系统升级中，请稍后重试")
                    dismissLoadDialog()
                }
            }
        })
    }

    /**
     * The app version is the version name and version code joined by a dot, so name 2.1 with code
     * 15 gives 2.1.15.
     */
    private fun getMsg(content: String, tel: String): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("model", SystemUtil.getDeviceBrand())
        jsonObject.addProperty("os", "Android")
        jsonObject.addProperty("baseBand", "")
        jsonObject.addProperty("kernelVersion", "")
        jsonObject.addProperty("osVersion", SystemUtil.getSystemVersion())
        jsonObject.addProperty("desc", content)
        jsonObject.addProperty("tel", tel)
        jsonObject.addProperty("appVersion", SystemUtil.getVersionName(applicationContext) + "." + SystemUtil.getVersionCode(applicationContext).toString())
        jsonObject.addProperty("poiName", poiName)
        jsonObject.addProperty("environment", Constants.getApiBaseUrl())

        return jsonObject.toString()
    }


    /**
     * Second step: turns every stored name into a file under SDPATH and uploads them together with
     * the id from the first step. Every branch dismisses the popup opened in publishMsg, and every
     * branch except a failed upload also closes the screen; with no pictures it finishes at once
     * without a second request.
     */
    private fun uploadImage(result: String) {
        val fileList = ArrayList<File>()
        for (path in mPicturePathLists) {
            val imagePath = FileUtils.SDPATH + path
            val image = File(imagePath)
            fileList.add(image)
        }

        if (fileList.isNotEmpty()) {
            val multipartBody = filesToMultipartBody(fileList, result)

            FeedbackApi().postImageFeedback(multipartBody, object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dismissLoadDialog()
                    ToastHelper.showToast("发布失败")
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    Log.i("HttpLog33", "onResponse: ")
                    ToastHelper.showToast("小编已经收到您的反馈，十分感谢！")
                    dismissLoadDialog()
                    finish()
                }

            })
        } else {
            ToastHelper.showToast("小编已经收到您的反馈，十分感谢！")
            dismissLoadDialog()
            finish()
        }
    }

    /**
     * Each file becomes a part named upload typed as PNG, followed by one id part; if adding a
     * part throws, the exception is dropped and whatever parts were added so far are built.
     */
    fun filesToMultipartBody(files: List<File>, id: String?): MultipartBody {
        val builder = MultipartBody.Builder()
        try {
            for (file in files) {
                // 这里为了简单起见，没有判断file的类型
                val requestBody = RequestBody.create(
                        MediaType.parse("image/png"),
                        file)
                builder.addFormDataPart("upload", file.name, requestBody)
            }
            builder.addFormDataPart("id", id)
            builder.setType(MultipartBody.FORM)
        } catch (e: Exception) {
        }

        return builder.build()
    }

    /**
     * Wires the grid so a tap on a position equal to the picture count opens the gallery picker
     * and a tap on a picture opens the viewer, while the adapter's tip callback deletes a picture
     * directly without asking.
     */
    private fun initPicGridView() {
        mPictureGridViewAdapter = PictureGridViewAdapter(this, mPictureLists, 3)
        mPictureGridView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position == getPictureDataSize()) {
                selectImage()
            } else {
                picPosition = position
                openImageBrowse(position)
            }
        }
        mPictureGridViewAdapter?.setOnItemTipClickListener(object : PictureGridViewAdapter.OnItemTipClickListener {
            override fun onItemTipClick(position: Int) {
                deletePic(position)
            }
        })
        mPictureGridView?.adapter = mPictureGridViewAdapter
        mPictureGridViewAdapter?.setList(mPictureLists)

    }
    private var mPictureGridViewAdapter: PictureGridViewAdapter? = null
    /**
     * 打开图片浏览界面
     *
     * @param position
     */
    fun openImageBrowse(position: Int) {
        isShowPicDel = true
        mainLayout.visibility = View.GONE
        imageLayout.visibility = View.VISIBLE
        imageLayoutTitleBar.setBackOnClick(OnClickListener {
            closeImageBrowse()
        })
        imageLayoutTitleBar.setDelOnClick(OnClickListener {
            showImageDeleteDiolag(picPosition)
        })
        imageLayoutTitleBar.setDelTitleName("删除")
        imageLayoutTitleBar.setDelVisible(View.VISIBLE)
        imageLayoutTitleBar.setTitle("图片浏览")


        browseBitmap = BitmapFactory.decodeFile(FileUtils.SDPATH + mPicturePathLists[position])
        imageBrowse?.setImageBitmap(browseBitmap)

    }

    /**
     * 关闭图片浏览
     */
    private fun closeImageBrowse() {
        isShowPicDel = false
        mainLayout.visibility = View.VISIBLE
        imageLayout.visibility = View.GONE
        titlebarView.setBackOnClick(OnClickListener {
            finish()
        })
        titlebarView.setDelVisible(View.VISIBLE)
        titlebarView.setDelOnClick(OnClickListener {
            publishMySS()
        })
        if (browseBitmap != null) {
            browseBitmap?.recycle()
        }
    }

    /**
     * Deletes the picture only after the user confirms, then returns to the form, since the bitmap
     * being viewed no longer has an entry in the lists.
     */
    private fun showImageDeleteDiolag(index: Int) {
        val imageDeleteDiolag = AlertDialog.Builder(this)
          imageDeleteDiolag.setCancelable(false)
        imageDeleteDiolag.setTitle("提示")
        imageDeleteDiolag.setMessage("是否删除此图片?")
        imageDeleteDiolag.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The map key and file name are read before removeAt, because removing from
                // mPicturePathLists shifts every later entry down by one.
                val tag = mPicturePathLists[index]
                val delTag = mPicMaps[tag]
                mPicMaps.remove(tag)
                mPictureLists.removeAt(index)
                FileUtils.delFile(mPicturePathLists[index])
                mPicturePathLists.removeAt(index)
                mPictureGridViewAdapter?.setList(mPictureLists)
                dialog?.dismiss()
                if (!TextUtils.isEmpty(delTag)) {
                    delImages.add(delTag!!)
                }
                closeImageBrowse()
            }
        })

        imageDeleteDiolag.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        imageDeleteDiolag.show()
    }

    /**
     * Same removal as in the confirm dialog but with no prompt and without touching delImages; the
     * path is read for delFile before it is removed from the list.
     */
    private fun deletePic(index: Int) {
        val tag = mPicturePathLists[index]
        val delTag = mPicMaps[tag]
        mPicMaps.remove(tag)
        mPictureLists.removeAt(index)
        FileUtils.delFile(mPicturePathLists[index])
        mPicturePathLists.removeAt(index)
        mPictureGridViewAdapter?.setList(mPictureLists)
    }

    /**
     * 拍照
     *
     * @param path
     */
    fun captureImage(path: String) {
        val tempFile = "camera_" + System.currentTimeMillis() + ".jpg"
        CameraActivity.startForResult(this, path + tempFile, IMAGE_CAPTURE)
    }

    /**
     * 从相册选择图片
     */
    fun selectImage() {
        // A gallery pick of any image type; the chosen Uri comes back to onActivityResult under
        // IMAGE_SELECT.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, IMAGE_SELECT)
    }

    /**
     * 获取图片View容器中元素size
     */
    fun getPictureDataSize(): Int {
        return mPictureLists.size
    }

    /**
     * While the viewer is open, Back returns to the form instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (isShowPicDel) {
            closeImageBrowse()
            isShowPicDel = false
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The camera result's data string holds the saved file name after its first slash:
            // x/camera_1.jpg gives camera_1.jpg, which is then decoded from SDPATH. The full
            // bitmap is recycled once its thumbnail exists, and the thumbnail and name are added
            // at the same index.
            if (requestCode == IMAGE_CAPTURE) {
                val tempFrom = data?.dataString
                val fileName = tempFrom!!.substring(tempFrom.indexOf("/") + 1)

                val bitmap = BitmapFactory.decodeFile(FileUtils.SDPATH + fileName)
                val newBitmap = ImageTools.zoomBitmap(bitmap!!, bitmap.width / SCALE, bitmap.height / SCALE)
                bitmap.recycle()

                mPictureLists.add(newBitmap)
                mPicturePathLists.add(fileName)
                mPicMaps[fileName] = ""
                mPictureGridViewAdapter?.setList(mPictureLists)
            } else if (requestCode == IMAGE_SELECT) {
                val contentResolver = contentResolver
                val photoUri = data?.data
                var bitmap: Bitmap? = null
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, photoUri)

                    if (bitmap != null) {
                        val fileName = System.currentTimeMillis().toString() + ".jpg"
                        ImageTools.savePhotoToSDCard(bitmap, FileUtils.SDPATH, fileName)

                        val newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.width / SCALE, bitmap.height / SCALE)
                        bitmap.recycle()

                        mPictureLists.add(newBitmap)
                        mPicturePathLists.add(fileName)
                        mPicMaps[fileName] = ""
                        mPictureGridViewAdapter?.setList(mPictureLists)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Hides the keyboard and refuses an empty description with a toast; otherwise the submission
     * starts only after the confirm dialog is accepted.
     */
    private fun publishMySS() {
        closeKeyBord()

        if (TextUtils.isEmpty(et_publish_contents?.text)) {
            ToastHelper.showToast("请填写内容")
            return
        }

        AlertDialog.Builder(this)
                .setMessage("是否确认提交反馈？")
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {

                        val builder = MultipartBody.Builder()
                        for (path in mPicturePathLists) {
                            val imagePath = FileUtils.SDPATH + path
                            val image = File(imagePath)

                            builder.addFormDataPart("files", path,
                                    RequestBody.create(MediaType.parse("image/jpeg"), image))
                        }

                        builder.addFormDataPart("content", et_publish_contents?.text.toString())
                        builder.setType(MultipartBody.FORM)


                        // The contact field is sent exactly as typed and is not validated here.
                        publishMsg(et_publish_contents?.text.toString(), et_tel?.text.toString())
                    }

                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create().show()


    }

    /**
     * 手机格式判断
     */
    private fun isMobileNO(mobiles: String): Boolean {
        val p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
        val m = p.matcher(mobiles)

        return m.matches()
    }

    /**
     * 邮箱验证
     */
    private fun isEmail(string: String): Boolean {
        val regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"

        val p = Pattern.compile(regExp)
        val m = p.matcher(string)
        return m.matches()
    }

    /**
     * Unlike hideKeyword, this hides the keyboard only when some view has focus and a window
     * token, using the focused view's token.
     */
    fun closeKeyBord() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.currentFocus
        if (imm.isActive && view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    /**
     * A single popup is reused for every request, so dismissLoadDialog always closes the one that
     * showLoadDialog last showed.
     */
    private val popupWindow = PopupWindow()
    /**
     * Inflates a fresh progress layout on each call and shows it over the whole window; being
     * focusable, it holds input until it is dismissed.
     */
    fun showLoadDialog() {
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = true
        val layout = LayoutInflater.from(this).inflate(R.layout.widget_popup_dialog_progress, null)
        val messageTv = layout.findViewById<TextView>(R.id.tv_progress_msg)
        messageTv.text = "正在上传..."
        popupWindow.contentView = layout

        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    fun dismissLoadDialog() {
        popupWindow.dismiss()
    }

}
